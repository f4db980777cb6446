/*
 * When run, it asks the owning settings screen to toggle the bigger joystick size.
 */
package pw.mirivia.ui.popup;

final class ToggleJoystickSizeBiggerTask implements Runnable {
	private SettingsScreen owner;
	ToggleJoystickSizeBiggerTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleJoystickSizeBigger(); }
}
