package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

/**
 * Waits for authorization to finish, then asks to confirm logout, or asks for login when not
 * logged in.
 */
final class DonateLogoutAction implements Runnable {
	final DonateScreen screen;

	DonateLogoutAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		while (Main.getProfile().isRequestPending()) {
			// wait for the authorization to finish
		}

		if (Main.getProfile().isLoggedIn()) {
			// The three actions cover confirm, cancel and the no answer; only confirm logs out.
			Main.getGame().showDialog(Strings.LOG_OUT.get(),
					null,
					Strings.YES.get(),
					Strings.CANCEL.get(),
					new LogoutConfirmAction(this),
					new LogoutCancelAction(this),
					new LogoutNoAction(this));

			// The dialog is set up first, then laid out, then shown.
			Main.getGame().layoutDialog();
			Main.getGame().showDialog();
		} else {
			Main.getGame().showMenu();
			Main.getGame().layoutDialog();
			Main.getGame().showDialog();
		}
	}
}
