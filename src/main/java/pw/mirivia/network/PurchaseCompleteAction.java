/*
 * Completion handler that hides the loading indicator, then releases the screen's lobby request
 * through GameScreen.clearLobbyRequest.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class PurchaseCompleteAction implements CompletionListener {

	private GameScreen screen;

	PurchaseCompleteAction(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void onComplete() {
		Main.getGame().hideLoading();
		GameScreen.clearLobbyRequest(this.screen);
	}
}
