/*
 * When run, it asks the owning settings screen to toggle show chat.
 */
package pw.mirivia.ui.popup;

final class ToggleShowChatTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowChatTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowChat(); }
}
