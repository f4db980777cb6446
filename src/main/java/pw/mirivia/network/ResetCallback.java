/*
 * On completion, hides the game dialog, then clears the shop's lobby request through GameScreen.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class ResetCallback implements CompletionListener {

	private GameScreen shop;

	ResetCallback(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public void onComplete() {
		Main.getGame().hideDialog();
		GameScreen.clearLobbyRequest(shop);
	}

}
