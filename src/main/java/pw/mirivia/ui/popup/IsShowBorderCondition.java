/*
 * Active while blob borders are shown, using the same isShowBlobBorders setting as the cell
 * borders check.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsShowBorderCondition implements Checkable {
	private SettingsScreen owner;
	IsShowBorderCondition(SettingsScreen o) { this.owner = o; }

	@Override
	public final boolean isActive() { return Main.getSettings().isShowBlobBorders(); }
}
