/*
 * When run, it asks the owning settings screen to toggle sound.
 */
package pw.mirivia.ui.popup;

final class ToggleSoundTask implements Runnable {
	private SettingsScreen owner;
	ToggleSoundTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleSound(); }
}
