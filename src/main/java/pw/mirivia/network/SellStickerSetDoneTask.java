/*
 * Runs after the sale confirmation and reopens the store, passing true to showStore.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class SellStickerSetDoneTask implements Runnable {

	private SellStickerSetCallback callback;

	SellStickerSetDoneTask(final SellStickerSetCallback callback1) {
		this.callback = callback1;
	}

	@Override
	public final void run() {
		Main.getScreens().showStore(true);
	}
}
