/*
 * When run, it asks the owning settings screen to toggle the standard joystick size.
 */
package pw.mirivia.ui.popup;

final class ToggleJoystickSizeStandardTask implements Runnable {
	private SettingsScreen owner;
	ToggleJoystickSizeStandardTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleJoystickSizeStandard(); }
}
