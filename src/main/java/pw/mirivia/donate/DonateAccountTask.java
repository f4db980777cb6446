package pw.mirivia.donate;

import pw.mirivia.app.Main;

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
			Main.getGame().showMenu();
			Main.getGame().layoutDialog();
			Main.getGame().showDialog();
		}
	}
}
