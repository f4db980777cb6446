/*
 * When run, it asks the owning settings screen to toggle the smaller joystick size.
 */
package pw.mirivia.ui.popup;

final class ToggleJoystickSizeSmallerTask implements Runnable {
	private SettingsScreen owner;
	ToggleJoystickSizeSmallerTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleJoystickSizeSmaller(); }
}
