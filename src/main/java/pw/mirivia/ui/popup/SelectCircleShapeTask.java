/*
 * When run, it passes "circle" to the owner's setStringSetting2 as the crosshair shape.
 */
package pw.mirivia.ui.popup;

final class SelectCircleShapeTask implements Runnable {
	private SettingsScreen owner;
	SelectCircleShapeTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() {
		owner.setStringSetting2("circle");
	}
}
