/*
 * When run, it passes "cross" to the owner's setStringSetting2 as the crosshair shape.
 */
package pw.mirivia.ui.popup;

final class SelectCrossShapeTask implements Runnable {
	private SettingsScreen owner;
	SelectCrossShapeTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() {
		owner.setStringSetting2("cross");
	}
}
