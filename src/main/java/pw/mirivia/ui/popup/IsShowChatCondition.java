/*
 * Active when chat is not paused, so it inverts isChatPaused: a paused chat gives false.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsShowChatCondition implements Checkable {
	private SettingsScreen owner;
	IsShowChatCondition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() { return !Main.getSettings().isChatPaused(); }
}
