package pw.mirivia.donate;

import pw.mirivia.app.ThreadUtil;

/**
 * Hands the achievements check to the render thread, as it waits for nothing and may show the login
 * dialog.
 */
final class AchievementsAction implements Runnable {

	@SuppressWarnings("unused")
	private DonateScreen screen;

	AchievementsAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		ThreadUtil.runOnMainThread(new AchievementsTask(this));
	}
}
