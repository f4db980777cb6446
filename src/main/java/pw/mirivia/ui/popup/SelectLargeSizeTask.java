/*
 * When run, it passes "large" to the owner's setStringSetting as the crosshair size.
 */
package pw.mirivia.ui.popup;

final class SelectLargeSizeTask implements Runnable {
	private SettingsScreen owner;
	SelectLargeSizeTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() {
		owner.setStringSetting("large");
	}
}
