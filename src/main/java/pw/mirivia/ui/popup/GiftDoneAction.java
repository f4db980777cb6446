/*
 * Runnable passed to showDialog by GoldNickGiftAction; running it calls showGame on the game.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class GiftDoneAction implements Runnable {
	private GoldNickGiftAction parentAction;
	GiftDoneAction(GoldNickGiftAction parentAction) {
		this.parentAction = parentAction;
	}

	@Override
	public void run() {
		Main.getGame().showGame();
	}
}
