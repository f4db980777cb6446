/*
 * When run, it asks the owning settings screen to toggle show mass.
 */
package pw.mirivia.ui.popup;

final class ToggleShowMassTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowMassTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowMass(); }
}
