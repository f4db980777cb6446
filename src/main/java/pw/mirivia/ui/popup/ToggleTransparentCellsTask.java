/*
 * When run, it asks the owning settings screen to toggle transparent cells.
 */
package pw.mirivia.ui.popup;

final class ToggleTransparentCellsTask implements Runnable {
	private SettingsScreen owner;
	ToggleTransparentCellsTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleTransparentCells(); }
}
