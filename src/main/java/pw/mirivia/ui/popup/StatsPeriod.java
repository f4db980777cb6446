package pw.mirivia.ui.popup;

// Time range of the statistics
final class StatsPeriod {

	public static final int TODAY = 1, YESTERDAY = 2, THIS_YEAR = 3, ALL_TIME = 4;

}
