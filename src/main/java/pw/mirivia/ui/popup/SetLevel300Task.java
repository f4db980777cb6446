/*
 * When run, it passes 300 to the owner's setIntSetting.
 */
package pw.mirivia.ui.popup;

final class SetLevel300Task implements Runnable {
	private SettingsScreen owner;
	SetLevel300Task(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.setIntSetting(300); }
}
