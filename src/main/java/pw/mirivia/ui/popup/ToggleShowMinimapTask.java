/*
 * When run, it asks the owning settings screen to toggle the minimap.
 */
package pw.mirivia.ui.popup;

final class ToggleShowMinimapTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowMinimapTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowMinimap(); }
}
