/*
 * When run, it asks the owning settings screen to toggle show names.
 */
package pw.mirivia.ui.popup;

final class ToggleShowNamesTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowNamesTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowNames(); }
}
