/*
 * Completion handler: hides the loading indicator first, then clears the screen's lobby request
 * through GameScreen.clearLobbyRequest.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class PurchaseCompleteActionB implements CompletionListener {

	private GameScreen screen;

	PurchaseCompleteActionB(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void onComplete() {
		Main.getGame().hideLoading();
		GameScreen.clearLobbyRequest(this.screen);
	}
}
