/*
 * Runnable for the this-month button: it sets the table's period to THIS_MONTH, assigns monthly
 * donator data from the assets, and brings the table to front.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ThisMonthAction2 implements Runnable {
	private TopDonatorsTable screen;

	ThisMonthAction2(TopDonatorsTable screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.period = TimePeriod.THIS_MONTH;
		if (screen.period == TimePeriod.THIS_MONTH) {
			screen.donatorData = Main.getAssets().getMonthlyDonators();
		} else if (screen.period == TimePeriod.ALL_TIME) {
			screen.donatorData = Main.getAssets().getMonthlyDonators();
		}
		// Clearing loaded lets the table's act() run its first-data step again once this data
		// arrives.
		screen.loaded = false;
		screen.toFront();
	}
}
