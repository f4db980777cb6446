/*
 * Active only when the crosshair size setting equals "large" exactly. "normal" or any other value
 * gives false.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsLargeSizeCondition implements Checkable {
	private SettingsScreen owner;
	IsLargeSizeCondition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() {
		return Main.getSettings().getCrosshairSize().equals("large");
	}
}
