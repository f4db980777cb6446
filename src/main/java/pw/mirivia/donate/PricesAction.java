/*
 * Runs PricesTask through runAsync; that task only switches to the friends screen, with no
 * authorization wait.
 */
package pw.mirivia.donate;

import pw.mirivia.app.ThreadUtil;

final class PricesAction implements Runnable {

	@SuppressWarnings("unused")
	private DonateScreen screen;

	PricesAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		ThreadUtil.runAsync(new PricesTask(this));
	}
}
