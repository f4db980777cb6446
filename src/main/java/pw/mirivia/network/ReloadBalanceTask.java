/*
 * Only posts ReloadBalanceDoneTask to the main thread, so the UI calls run there whatever thread
 * runs this task.
 */
package pw.mirivia.network;

import pw.mirivia.app.ThreadUtil;

final class ReloadBalanceTask implements Runnable {

	private GameScreen screen;

	ReloadBalanceTask(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void run() {
		ThreadUtil.runOnMainThread(new ReloadBalanceDoneTask(this));
	}
}
