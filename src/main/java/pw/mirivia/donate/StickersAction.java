/*
 * Runs StickersTask through runAsync, so its busy wait on pending authorization does not block the
 * caller.
 */
package pw.mirivia.donate;

import pw.mirivia.app.ThreadUtil;

final class StickersAction implements Runnable {

	@SuppressWarnings("unused")
	private DonateScreen screen;

	StickersAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		ThreadUtil.runAsync(new StickersTask(this));
	}
}
