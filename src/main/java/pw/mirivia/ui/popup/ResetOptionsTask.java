/*
 * When run, it asks the owning settings screen to reset its options.
 */
package pw.mirivia.ui.popup;

final class ResetOptionsTask implements Runnable {
	private SettingsScreen owner;
	ResetOptionsTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.resetOptions(); }
}
