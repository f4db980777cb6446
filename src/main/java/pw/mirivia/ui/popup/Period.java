package pw.mirivia.ui.popup;

// Time range of the leaderboard
final class Period {
	
	public static final int THIS_MONTH = 1, ALL_TIME = 2;
	
	private static final int[] VALUES = { THIS_MONTH, ALL_TIME };
	
	/**
	 * Returns a copy so callers cannot alter the shared array.
	 */
	public static int[] values() {
		return VALUES.clone();
	}
	
}
