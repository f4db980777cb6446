/*
 * On completion, hides the game dialog and asks GameScreen to clear the shop's lobby request.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class SyncCallback implements CompletionListener {

	private GameScreen shop;

	SyncCallback(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public void onComplete() {
		Main.getGame().hideDialog();
		GameScreen.clearLobbyRequest(shop);
	}

}
