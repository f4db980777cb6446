/*
 * Press action for the this-month button: sets the shared screen's period to this month, swaps in
 * the month score request, clears mDataApplied so act handles it again, and raises the window.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ThisMonthListener implements Runnable {

	private LeaderboardScreen mScreen;
	
	ThisMonthListener(LeaderboardScreen screen) {
		mScreen = screen;
	}
	
	@Override
	public final void run() {
		
		mScreen.mPeriod = Period.THIS_MONTH;
		
		if (mScreen.mPeriod == Period.THIS_MONTH)
			mScreen.mScores = Main.getAssets().getMonthScores();
		if (mScreen.mPeriod == Period.ALL_TIME)
			mScreen.mScores = Main.getAssets().getAllTimeScores();
		
		mScreen.mDataApplied = false;
		mScreen.toFront();
	}

}
