/*
 * Runnable for the this-month button: sets the dialog's period to THIS_MONTH, requests the
 * dialog's cacheKey again and rebuilds the dialog via toFront.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ThisMonthAction implements Runnable {

	private LeaderboardDialog dialog;

	ThisMonthAction(LeaderboardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.period = LeaderboardPeriod.THIS_MONTH;

		if (dialog.period == LeaderboardPeriod.THIS_MONTH) {
			dialog.query = Main.getAssets().request(dialog.cacheKey);
		} else if (dialog.period == LeaderboardPeriod.ALL_TIME) {
			dialog.query = Main.getAssets().request(dialog.cacheKey);
		}

		// With loaded false, the dialog's act() reacts once more when the new request settles.
		dialog.loaded = false;

		dialog.toFront();
	}

}
