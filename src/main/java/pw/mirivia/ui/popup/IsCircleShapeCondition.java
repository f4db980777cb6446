/*
 * Active only when the crosshair type setting equals "circle". The comparison is case-sensitive,
 * so "Circle" gives false.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsCircleShapeCondition implements Checkable {
	private SettingsScreen owner;
	IsCircleShapeCondition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() {
		return Main.getSettings().getCrosshairType().equals("circle");
	}
}
