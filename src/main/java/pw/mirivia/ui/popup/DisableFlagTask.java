/*
 * When run, it switches the owner's boolean setting off by passing false.
 */
package pw.mirivia.ui.popup;

final class DisableFlagTask implements Runnable {
	private SettingsScreen owner;
	DisableFlagTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.setBooleanSetting(false); }
}
