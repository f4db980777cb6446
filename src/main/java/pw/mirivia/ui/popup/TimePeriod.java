/*
 * Int constants for the donator period; values() returns a clone so VALUES cannot be altered.
 */
package pw.mirivia.ui.popup;

final class TimePeriod {
	public static final int THIS_MONTH = 1;
	public static final int ALL_TIME = 2;
	private static final int[] VALUES = {THIS_MONTH, ALL_TIME};

	public static int[] values() {
		return VALUES.clone();
	}
}
