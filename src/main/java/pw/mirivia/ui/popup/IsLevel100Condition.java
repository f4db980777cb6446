/*
 * Active only when the joystick size equals exactly 100, so a size of 120 or 150 yields false.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsLevel100Condition implements Checkable {
	private SettingsScreen owner;
	IsLevel100Condition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() {
		if (Main.getSettings().getJoystickSize() == 100) {
			return true;
		}
		return false;
	}
}
