/*
 * On completion, closes the game dialog and has GameScreen clear the shop's lobby request.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class RefreshCallback implements CompletionListener {

	private GameScreen shop;

	RefreshCallback(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public void onComplete() {
		Main.getGame().hideDialog();
		GameScreen.clearLobbyRequest(shop);
	}

}
