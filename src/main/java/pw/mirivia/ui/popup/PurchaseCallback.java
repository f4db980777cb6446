package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Press action that opens the shop.
 */
final class PurchaseCallback implements Runnable {
	private ActionCallback callback;
	PurchaseCallback(ActionCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		Main.getGame().openShop();
	}
}
