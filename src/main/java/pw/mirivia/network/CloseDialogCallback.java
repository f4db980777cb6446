/*
 * Once the request completes, hides the game dialog and then has GameScreen clear the shop's lobby
 * request.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class CloseDialogCallback implements CompletionListener {

	private GameScreen shop;

	CloseDialogCallback(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public void onComplete() {
		Main.getGame().hideDialog();
		GameScreen.clearLobbyRequest(shop);
	}

}
