/*
 * Active while the dark chat setting is on, read from the global settings each time.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsDarkThemeCondition implements Checkable {
	private SettingsScreen owner;
	IsDarkThemeCondition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() { return Main.getSettings().isDarkChat(); }
}
