package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

/**
 * Does nothing while authorization is pending; otherwise asks to confirm logout, or asks for
 * login when not logged in.
 */
final class DonateLogoutAction implements Runnable {
	final DonateScreen screen;

	DonateLogoutAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		if (Main.getProfile().isRequestPending()) {
			// the authorization has not finished yet; ignore this press
			return;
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
