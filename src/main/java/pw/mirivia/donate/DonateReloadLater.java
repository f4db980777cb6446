/*
 * Queued on the main thread by DonateReloadTask once logged in; lays out and shows the dialog,
 * then switches to the game.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class DonateReloadLater implements Runnable {
	private DonateReloadTask task;

	DonateReloadLater(DonateReloadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Main.getGame().layoutDialog();
		Main.getGame().showDialog();
		Main.getGame().showGame();
	}
}
