/*
 * When run, it asks the owning settings screen to toggle hide food.
 */
package pw.mirivia.ui.popup;

final class ToggleHideFoodTask implements Runnable {
	private SettingsScreen owner;
	ToggleHideFoodTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleHideFood(); }
}
