/*
 * Runs DonateAccountTask through runAsync, keeping its wait for pending authorization off the
 * calling thread.
 */
package pw.mirivia.donate;

import pw.mirivia.app.ThreadUtil;

final class DonateAccountOpener implements Runnable {
	private DonateScreen screen;

	DonateAccountOpener(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		ThreadUtil.runAsync(new DonateAccountTask(this));
	}
}
