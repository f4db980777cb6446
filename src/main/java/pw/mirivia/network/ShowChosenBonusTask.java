package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.BonusData;

/**
 * Shows the bonus already chosen today, the single card a daily-offer reply with already_chosen
 * leaves in the profile.
 */
final class ShowChosenBonusTask implements Runnable {

	private GameScreen screen;

	ShowChosenBonusTask(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void run() {
		Main.getGame().showNumber(((BonusData) this.screen.getBonuses().get(0)).getBonusId());
	}
}
