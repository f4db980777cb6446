/*
 * When run, it asks the owning settings screen to toggle show ping.
 */
package pw.mirivia.ui.popup;

final class ToggleShowPingTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowPingTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowPing(); }
}
