/*
 * When run, it asks the owning settings screen to toggle show border.
 */
package pw.mirivia.ui.popup;

final class ToggleShowBorderTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowBorderTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowBorder(); }
}
