/*
 * When run, it asks the owning settings screen to toggle show skins.
 */
package pw.mirivia.ui.popup;

final class ToggleShowSkinsTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowSkinsTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowSkins(); }
}
