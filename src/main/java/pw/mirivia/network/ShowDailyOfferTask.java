package pw.mirivia.network;

import pw.mirivia.app.Main;

/**
 * Shows the daily offer, the cards to pick from, once a login reply has filled them in.
 */
final class ShowDailyOfferTask implements Runnable {

	private GameScreen screen;

	ShowDailyOfferTask(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void run() {
		// Fresh cards start at the pick, whatever phase the last offer's dialog was left in.
		Main.getSettings().setPhase(0);
		Main.getGame().showStatus();
	}
}
