/*
 * When run, it asks the owning settings screen to toggle the custom chat location.
 */
package pw.mirivia.ui.popup;

final class ToggleCustomChatLocationTask implements Runnable {
	private SettingsScreen owner;
	ToggleCustomChatLocationTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleCustomChatLocation(); }
}
