/*
 * Active while the use-controller setting is on, read from the global settings on each check.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsSettingOnCondition implements Checkable {
	private SettingsScreen owner;
	IsSettingOnCondition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() {
		return Main.getSettings().isUseController();
	}
}
