/*
 * Queued by ReloadBalanceTask. It hides the loading indicator and then returns to the main menu.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class ReloadBalanceDoneTask implements Runnable {

	private ReloadBalanceTask task;

	ReloadBalanceDoneTask(final ReloadBalanceTask task1) {
		this.task = task1;
	}

	@Override
	public final void run() {
		Main.getGame().hideLoading();
		Main.getGame().showMenu();
	}
}
