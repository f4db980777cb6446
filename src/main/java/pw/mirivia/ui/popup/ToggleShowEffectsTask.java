/*
 * When run, it asks the owning settings screen to toggle the shown effects.
 */
package pw.mirivia.ui.popup;

final class ToggleShowEffectsTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowEffectsTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowEffects(); }
}
