/*
 * When run, it asks the owning settings screen to toggle the smooth camera.
 */
package pw.mirivia.ui.popup;

final class ToggleSmoothCameraTask implements Runnable {
	private SettingsScreen owner;
	ToggleSmoothCameraTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleSmoothCamera(); }
}
