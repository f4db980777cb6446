/*
 * When run, it asks the owning settings screen to toggle auto zoom.
 */
package pw.mirivia.ui.popup;

final class ToggleAutoZoomTask implements Runnable {
	private SettingsScreen owner;
	ToggleAutoZoomTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleAutoZoom(); }
}
