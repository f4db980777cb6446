/*
 * When run, it passes "normal" to the owner's setStringSetting as the crosshair size.
 */
package pw.mirivia.ui.popup;

final class SelectNormalSizeTask implements Runnable {
	private SettingsScreen owner;
	SelectNormalSizeTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() {
		owner.setStringSetting("normal");
	}
}
