/*
 * When run, it passes 100 to the owner's setIntSetting.
 */
package pw.mirivia.ui.popup;

final class SetLevel100Task implements Runnable {
	private SettingsScreen owner;
	SetLevel100Task(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.setIntSetting(100); }
}
