/*
 * When run, it asks the owning settings screen to toggle the leaderboard.
 */
package pw.mirivia.ui.popup;

final class ToggleShowLeaderboardTask implements Runnable {
	private SettingsScreen owner;
	ToggleShowLeaderboardTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() { owner.toggleShowLeaderboard(); }
}
