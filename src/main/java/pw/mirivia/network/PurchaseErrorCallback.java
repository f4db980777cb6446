/*
 * Shows an error built from the localized purchase-confirmation-failed text. The throwable's
 * message is appended after a colon only when it is non-null and non-empty, giving e.g. "<text>:
 * timeout".
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class PurchaseErrorCallback implements ErrorListener {

	private GameScreen screen;

	PurchaseErrorCallback(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void onError(final Throwable t) {
		String description = Strings.PURCHASE_CONFIRMATION_FAILED.get();
		if (t.getMessage() != null && t.getMessage().length() > 0) {
			description += ": " + t.getMessage();
		}
		Main.getGame().showError(description);
	}
}
