/*
 * When run, it passes "square" to the owner's setStringSetting2 as the crosshair shape.
 */
package pw.mirivia.ui.popup;

final class SelectSquareShapeTask implements Runnable {
	private SettingsScreen owner;
	SelectSquareShapeTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() {
		owner.setStringSetting2("square");
	}
}
