/*
 * Active while the settings place chat at the bottom, as isChatAtBottom reports on each check.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsCustomChatLocationCondition implements Checkable {
	private SettingsScreen owner;
	IsCustomChatLocationCondition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() { return Main.getSettings().isChatAtBottom(); }
}
