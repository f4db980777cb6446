/*
 * When run, it passes 150 to the owner's setIntSetting.
 */
package pw.mirivia.ui.popup;

final class SetLevel150Task implements Runnable {
	private SettingsScreen owner;
	SetLevel150Task(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.setIntSetting(150); }
}
