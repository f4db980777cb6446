/*
 * When run, it asks the owning settings screen to toggle cell borders.
 */
package pw.mirivia.ui.popup;

final class ToggleShowCellBordersTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowCellBordersTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowCellBorders(); }
}
