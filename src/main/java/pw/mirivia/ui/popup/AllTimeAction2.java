/*
 * Runnable for the all-time button: it sets the table's period to ALL_TIME, assigns donator data
 * from the assets, and brings the table to front.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class AllTimeAction2 implements Runnable {
	private TopDonatorsTable screen;

	AllTimeAction2(TopDonatorsTable screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.period = TimePeriod.ALL_TIME;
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
