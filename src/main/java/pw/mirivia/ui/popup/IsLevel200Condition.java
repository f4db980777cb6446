/*
 * Active only when the joystick size equals exactly 200, so 199 or 250 yields false.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsLevel200Condition implements Checkable {
	private SettingsScreen owner;
	IsLevel200Condition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() {
		if (Main.getSettings().getJoystickSize() == 200) {
			return true;
		}
		return false;
	}
}
