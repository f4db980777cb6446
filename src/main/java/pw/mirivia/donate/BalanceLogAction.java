package pw.mirivia.donate;

import pw.mirivia.app.ThreadUtil;

/**
 * Hands the balance log check to a background task.
 */
final class BalanceLogAction implements Runnable {

	@SuppressWarnings("unused")
	private DonateScreen screen;

	BalanceLogAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		ThreadUtil.runAsync(new BalanceLogTask(this));
	}
}
