package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

/**
 * Waits until authorization ends, then opens the skin shop or the login dialog.
 */
final class SkinTask implements Runnable {

	@SuppressWarnings("unused")
	private SkinAction action;

	SkinTask(SkinAction action) {
		this.action = action;
	}

	@Override
	public final void run() {
		while (Main.getProfile().isRequestPending()) {
			// wait for the authorization to finish
		}

		if (Main.getProfile().isLoggedIn()) {
			Main.getScreens().showGallery();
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
