/*
 * Active only when the joystick size equals exactly 250, so 249 or 300 yields false.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsLevel250Condition implements Checkable {
	private SettingsScreen owner;
	IsLevel250Condition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() {
		if (Main.getSettings().getJoystickSize() == 250) {
			return true;
		}
		return false;
	}
}
