/*
 * Shows the try-again error text. The throwable's message is appended after ": " when it is
 * non-null and non-empty.
 */
package pw.mirivia.network;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;

final class TryAgainErrorHandler2 implements ErrorListener {

	private GameScreen shop;

	TryAgainErrorHandler2(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public void onError(Throwable error) {
		String message = Strings.ERROR_TRY_AGAIN.getText();
		if (error.getMessage() != null && error.getMessage().length() > 0) {
			message += ": " + error.getMessage();
		}
		Main.getGame().showError(message);
	}

}
