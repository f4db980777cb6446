/*
 * Int constants that pick which list of a leaderboard result is displayed; values() returns a copy
 * of the array.
 */
package pw.mirivia.ui.popup;

final class LeaderboardMode {

	public static final int FIRST_LIST = 1;
	public static final int SECOND_LIST = 2;

	private static final int[] VALUES = { FIRST_LIST, SECOND_LIST };

	public static int[] values() {
		return VALUES.clone();
	}

}
