/*
 * Active only when the joystick size equals exactly 300, so 299 or 250 yields false.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsLevel300Condition implements Checkable {
	private SettingsScreen owner;
	IsLevel300Condition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() {
		if (Main.getSettings().getJoystickSize() == 300) {
			return true;
		}
		return false;
	}
}
