/*
 * Runnable that, when run, calls showGame on the game to return to it.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class PurchaseCallback implements Runnable {
	private AdminExplodeAction callback;
	PurchaseCallback(AdminExplodeAction callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		Main.getGame().showGame();
	}
}
