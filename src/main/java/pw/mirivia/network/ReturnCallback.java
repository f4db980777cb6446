/*
 * On completion, closes the game dialog and asks GameScreen to clear the shop's lobby request.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class ReturnCallback implements CompletionListener {

	private GameScreen shop;

	ReturnCallback(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public void onComplete() {
		Main.getGame().hideDialog();
		GameScreen.clearLobbyRequest(shop);
	}

}
