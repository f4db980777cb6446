/*
 * Press action for the all-time button: sets the shared screen's period to all time, swaps in the
 * all-time score request, clears mDataApplied so act handles it again, then raises the window.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class AllTimeListener implements Runnable {

	private LeaderboardScreen mScreen;
	
	AllTimeListener(LeaderboardScreen screen) {
		mScreen = screen;
	}
	
	@Override
	public final void run() {
		
		mScreen.mPeriod = Period.ALL_TIME;
		
		if (mScreen.mPeriod == Period.THIS_MONTH)
			mScreen.mScores = Main.getAssets().getMonthScores();
		if (mScreen.mPeriod == Period.ALL_TIME)
			mScreen.mScores = Main.getAssets().getAllTimeScores();
		
		mScreen.mDataApplied = false;
		mScreen.toFront();
	}

}
