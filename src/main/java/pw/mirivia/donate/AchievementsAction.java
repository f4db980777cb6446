package pw.mirivia.donate;

import pw.mirivia.app.ThreadUtil;

/**
 * Hands the achievements check to a background task.
 */
final class AchievementsAction implements Runnable {

	@SuppressWarnings("unused")
	private DonateScreen screen;

	AchievementsAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		ThreadUtil.runAsync(new AchievementsTask(this));
	}
}
