package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

/**
 * Waits for any login in progress, then reloads the game on the main thread if logged in,
 * otherwise asks the user to log in.
 */
final class DonateReloadTask implements Runnable {
	private RefillAction action;

	DonateReloadTask(RefillAction action) {
		this.action = action;
	}

	@Override
	public final void run() {
		while (Main.getProfile().isRequestPending()) {
			// wait for the authorization to finish
		}

		if (Main.getProfile().isLoggedIn()) {
			ThreadUtil.runOnMainThread(new DonateReloadLater(this));
		} else {
			// The login dialog is built on the render thread, not on this waiting one.
			ThreadUtil.runOnMainThread(() -> {
				Main.getGame().showMenu();
				Main.getGame().layoutDialog();
				Main.getGame().showDialog();
			});
		}
	}
}
