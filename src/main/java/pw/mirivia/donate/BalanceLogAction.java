package pw.mirivia.donate;

import pw.mirivia.app.ThreadUtil;

/**
 * Hands the balance log check to the render thread, as it waits for nothing and may show the login
 * dialog.
 */
final class BalanceLogAction implements Runnable {

	@SuppressWarnings("unused")
	private DonateScreen screen;

	BalanceLogAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		ThreadUtil.runOnMainThread(new BalanceLogTask(this));
	}
}
