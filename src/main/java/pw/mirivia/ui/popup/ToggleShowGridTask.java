/*
 * When run, it asks the owning settings screen to toggle the grid.
 */
package pw.mirivia.ui.popup;

final class ToggleShowGridTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowGridTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowGrid(); }
}
