/*
 * When run, it asks the owning settings screen to toggle vibration.
 */
package pw.mirivia.ui.popup;

final class ToggleVibrationTask implements Runnable {
	private SettingsScreen owner;
	ToggleVibrationTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleVibration(); }
}
