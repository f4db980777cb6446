/*
 * Switches the statistics popup back to today's period, starts a fresh load, and rebuilds;
 * clearing loaded lets act rebuild again when that load finishes.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class StatsTodayAction implements Runnable {
	private StatisticsMenu statistics;
	
	StatsTodayAction(StatisticsMenu statistics) {
		this.statistics = statistics;
	}
	
	@Override
	public final void run() {
        statistics.period = StatsPeriod.TODAY;
        // Period was just set to TODAY, so only the first branch runs.
        if (statistics.period == StatsPeriod.TODAY) {
			statistics.data = Main.getAssets().loadStatsToday(statistics.subject);
        } else if (statistics.period == StatsPeriod.YESTERDAY) {
            statistics.data = Main.getAssets().loadStatsYesterday(statistics.subject);
        } else if (statistics.period == StatsPeriod.THIS_YEAR) {
            statistics.data = Main.getAssets().loadStatsThisYear(statistics.subject);
        } else if (statistics.period == StatsPeriod.ALL_TIME) {
            statistics.data = Main.getAssets().loadStatsAllTime(statistics.subject);
        }
        statistics.loaded = false;
        statistics.toFront();
    }
}
