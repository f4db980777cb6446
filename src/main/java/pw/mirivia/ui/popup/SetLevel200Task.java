/*
 * When run, it passes 200 to the owner's setIntSetting.
 */
package pw.mirivia.ui.popup;

final class SetLevel200Task implements Runnable {
	private SettingsScreen owner;
	SetLevel200Task(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.setIntSetting(200); }
}
