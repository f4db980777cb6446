/*
 * Int constants for the leaderboard periods that the dialog's two buttons switch between; values()
 * returns a copy of the array.
 */
package pw.mirivia.ui.popup;

final class LeaderboardPeriod {

	public static final int THIS_MONTH = 1;
	public static final int ALL_TIME = 2;

	private static final int[] VALUES = { THIS_MONTH, ALL_TIME };

	public static int[] values() {
		return VALUES.clone();
	}

}
