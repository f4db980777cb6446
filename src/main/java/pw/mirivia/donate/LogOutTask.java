package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class LogOutTask implements Runnable {

	final ShopScreen screen;

	LogOutTask(final ShopScreen shopScreen) {

		screen = shopScreen;

	}

	@Override
	public void run() {

		// the profile has not finished loading yet; ignore this press
		if (Main.getProfile().isRequestPending()) {
			return;
		}

		// A logged-in user is asked to confirm; otherwise the login dialog
		// opens.
		if (Main.getProfile().isLoggedIn()) {

			Main.getGame().showDialog(Strings.LOG_OUT.get(), null, Strings.YES.get(), Strings.CANCEL.get(),
					new LogOutConfirmAction(this), new LogOutNoAction(this), new LogOutCancelAction(this));

			Main.getGame().layoutDialog();
			Main.getGame().hideLoading();

		} else {
			Main.getGame().showMenu();
			Main.getGame().layoutDialog();
			Main.getGame().hideLoading();
		}

	}

}
