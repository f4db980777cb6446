/*
 * Opens the store, then records the current time in milliseconds as the screen's lastSyncTime,
 * reaching the screen through the callback that created this task.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class PurchaseSuccessTask implements Runnable {

	private SkinEditSavedCallback callback;

	PurchaseSuccessTask(final SkinEditSavedCallback callback1) {
		this.callback = callback1;
	}

	@Override
	public final void run() {
		Main.getScreens().showStore(true);
		this.callback.screen.lastSyncTime = System.currentTimeMillis();
	}
}
