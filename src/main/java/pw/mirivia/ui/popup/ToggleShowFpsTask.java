/*
 * When run, it asks the owning settings screen to toggle show FPS.
 */
package pw.mirivia.ui.popup;

final class ToggleShowFpsTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowFpsTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowFps(); }
}
