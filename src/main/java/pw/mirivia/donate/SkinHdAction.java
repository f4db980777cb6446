/*
 * Runs SkinHdTask through runAsync, so its loop waiting on pending authorization stays off the
 * caller.
 */
package pw.mirivia.donate;

import pw.mirivia.app.ThreadUtil;

final class SkinHdAction implements Runnable {

	@SuppressWarnings("unused")
	private DonateScreen screen;

	SkinHdAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		ThreadUtil.runAsync(new SkinHdTask(this));
	}
}
