/*
 * Switches to the clans scope and rebuilds without reloading, because both scopes read the same
 * loaded pair.
 */
package pw.mirivia.ui.popup;

final class StatsClansAction implements Runnable {
	private StatisticsMenu statistics;
	
	StatsClansAction(StatisticsMenu statistics) {
		this.statistics = statistics;
	}
	
	@Override
	public final void run() {
        statistics.scope = RankingScope.CLANS;
        statistics.loaded = false;
        statistics.toFront();
    }
}
