/*
 * When run, it switches the owner's boolean setting on by passing true.
 */
package pw.mirivia.ui.popup;

final class EnableFlagTask implements Runnable {
	private SettingsScreen owner;
	EnableFlagTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.setBooleanSetting(true); }
}
