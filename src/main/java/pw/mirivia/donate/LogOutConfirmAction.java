/*
 * Carries out a confirmed logout: ends the profile session, closes the dialog, turns the shop
 * screen's key icon off, hides its account panels and rebuilds the screen.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.GameTexture;

final class LogOutConfirmAction implements Runnable {

	private LogOutTask task;

	LogOutConfirmAction(final LogOutTask logOutTask) {

		task = logOutTask;

	}

	@Override
	public void run() {

		Main.getProfile().logout();
		Main.getGame().hideOption();
		task.screen.keyIcon.setRegion(GameTexture.KEY_OFF.getRegion());
		task.screen.loginPanel.setVisible(false);
		task.screen.keyPanel.setVisible(false);
		task.screen.logOutPanel.setVisible(false);
		task.screen.infoPanel.setVisible(false);
		// Rebuilding comes last, after every panel has been hidden.
		task.screen.rebuild();

	}

}
