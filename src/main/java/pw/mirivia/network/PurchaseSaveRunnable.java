/*
 * Runs when the purchase message is acted on. It reopens the store screen and then stamps the
 * shop's lastSyncTime with the current time.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class PurchaseSaveRunnable implements Runnable {

	private PurchaseSavedCallback parent;

	PurchaseSaveRunnable(PurchaseSavedCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Main.getScreens().showStore(true);
		parent.shop.lastSyncTime = System.currentTimeMillis();
	}

}
