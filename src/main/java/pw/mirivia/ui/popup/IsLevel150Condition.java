/*
 * Active only when the joystick size equals exactly 150, so 149 or 200 yields false.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsLevel150Condition implements Checkable {
	private SettingsScreen owner;
	IsLevel150Condition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() {
		if (Main.getSettings().getJoystickSize() == 150) {
			return true;
		}
		return false;
	}
}
