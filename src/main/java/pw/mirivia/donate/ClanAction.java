/*
 * Runs ClanTask through ThreadUtil.runAsync, so its loop waiting on pending authorization stays
 * off the caller.
 */
package pw.mirivia.donate;

import pw.mirivia.app.ThreadUtil;

final class ClanAction implements Runnable {

	@SuppressWarnings("unused")
	private DonateScreen screen;

	ClanAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		ThreadUtil.runAsync(new ClanTask(this));
	}
}
