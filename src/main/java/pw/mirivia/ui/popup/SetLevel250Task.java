/*
 * When run, it passes 250 to the owner's setIntSetting.
 */
package pw.mirivia.ui.popup;

final class SetLevel250Task implements Runnable {
	private SettingsScreen owner;
	SetLevel250Task(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.setIntSetting(250); }
}
