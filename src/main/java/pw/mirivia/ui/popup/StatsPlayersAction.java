/*
 * Switches to the players scope and rebuilds without reloading, because both scopes read the same
 * loaded pair.
 */
package pw.mirivia.ui.popup;

final class StatsPlayersAction implements Runnable {
	private StatisticsMenu statistics;
	
	StatsPlayersAction(StatisticsMenu statistics) {
		this.statistics = statistics;
	}
	
	@Override
	public final void run() {
		statistics.scope = RankingScope.PLAYERS;
        statistics.loaded = false;
        statistics.toFront();
    }
}
