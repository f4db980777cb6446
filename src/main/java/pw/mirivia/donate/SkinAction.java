/*
 * Runs SkinTask through runAsync so its loop waiting on pending authorization stays off the
 * caller.
 */
package pw.mirivia.donate;

import pw.mirivia.app.ThreadUtil;

final class SkinAction implements Runnable {

	@SuppressWarnings("unused")
	private DonateScreen screen;

	SkinAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		ThreadUtil.runAsync(new SkinTask(this));
	}
}
