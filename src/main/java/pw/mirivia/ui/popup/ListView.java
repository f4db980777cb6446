package pw.mirivia.ui.popup;

// Which part of the score data is listed
final class ListView {
	
	public static final int TOP_100 = 1, ALL = 2;
	
	private static final int[] VALUES = { TOP_100, ALL };
	
	/**
	 * Returns a copy so callers cannot alter the shared array.
	 */
	public static int[] values() {
		return VALUES.clone();
	}
	
}
