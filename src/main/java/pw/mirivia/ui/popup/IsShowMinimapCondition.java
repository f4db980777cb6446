/*
 * Active while the show-minimap setting is on, read from the global settings each time.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsShowMinimapCondition implements Checkable {
	private SettingsScreen owner;
	IsShowMinimapCondition(SettingsScreen o) { this.owner = o; }

	@Override
	public final boolean isActive() { return Main.getSettings().isShowMinimap(); }
}
