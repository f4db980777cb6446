/*
 * Shows a fixed English error text in the game.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class GotErrorHandler implements ErrorListener {
	
	private GameScreen shop;

	GotErrorHandler(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public void onError(Throwable error) {
		String message = "Got error. Try again later.";
		// A null or empty message leaves the fixed text alone; otherwise ": " plus the message is
		// added.
		if (error.getMessage() != null && error.getMessage().length() > 0) {
			message += ": " + error.getMessage();
		}
		Main.getGame().showError(message);
	}

}
