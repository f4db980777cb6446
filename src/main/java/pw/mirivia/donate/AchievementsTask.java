/*
 * Runs on the main thread for AchievementsAction: opens the ranking screen when logged in,
 * otherwise shows the menu and lays out and shows the dialog.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class AchievementsTask implements Runnable {

	@SuppressWarnings("unused")
	private AchievementsAction action;

	AchievementsTask(AchievementsAction action) {
		this.action = action;
	}

	@Override
	public final void run() {
		if (Main.getProfile().isLoggedIn()) {
			Main.getScreens().showRanking();
		} else {
			Main.getGame().showMenu();
			Main.getGame().layoutDialog();
			Main.getGame().showDialog();
		}
	}
}
