/*
 * When logged in, requests the balance log with the stored donate id and password, then shows the
 * main menu; otherwise shows the menu and lays out and shows the dialog.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class BalanceLogTask implements Runnable {

	@SuppressWarnings("unused")
	private BalanceLogAction action;

	BalanceLogTask(BalanceLogAction action) {
		this.action = action;
	}

	@Override
	public final void run() {
		if (Main.getProfile().isLoggedIn()) {
			Main.getProfile().requestBalanceLog(Main.getSettings().getDonateId(), Main.getSettings().getDonatePassword());
			Main.getScreens().showMainMenu();
		} else {
			Main.getGame().showMenu();
			Main.getGame().layoutDialog();
			Main.getGame().showDialog();
		}
	}
}
