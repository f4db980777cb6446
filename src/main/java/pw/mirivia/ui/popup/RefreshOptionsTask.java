/*
 * When run, it asks the owning settings screen to refresh its options.
 */
package pw.mirivia.ui.popup;

final class RefreshOptionsTask implements Runnable {
	private SettingsScreen owner;
	RefreshOptionsTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.refreshOptions(); }
}
