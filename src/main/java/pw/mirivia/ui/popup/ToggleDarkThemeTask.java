/*
 * When run, it asks the owning settings screen to toggle the dark theme.
 */
package pw.mirivia.ui.popup;

final class ToggleDarkThemeTask implements Runnable {
	private SettingsScreen owner;
	ToggleDarkThemeTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleDarkTheme(); }
}
