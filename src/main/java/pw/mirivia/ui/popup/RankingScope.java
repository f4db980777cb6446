/*
 * Integer codes for the two leaderboard scopes; values returns a copy, so callers cannot change
 * the shared array.
 */
package pw.mirivia.ui.popup;

final class RankingScope {
	public final static int PLAYERS = 1;
	public final static int CLANS = 2;
	private final static int[] VALUES = new int[] {
		PLAYERS,
		CLANS
	};

	public static int[] values() {
		return VALUES.clone();
	}
}
