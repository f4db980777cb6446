package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

/**
 * Busy-waits until authorization ends, then opens the account or asks for login.
 */
final class DonateAccountTask implements Runnable {
	private DonateAccountOpener opener;

	DonateAccountTask(DonateAccountOpener opener) {
		this.opener = opener;
	}

	@Override
	public final void run() {
		// Spins with no sleep, keeping a core busy until the profile stops authorizing.
		while (Main.getProfile().isRequestPending()) {
			// wait for the authorization to finish
		}

		if (Main.getProfile().isLoggedIn()) {
			Main.getScreens().showStore(true);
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
