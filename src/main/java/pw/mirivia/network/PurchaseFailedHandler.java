/*
 * Shows the purchase-confirmation-failed text as an error. A non-empty throwable message is
 * appended after ": "; a null or empty one leaves the base text alone.
 */
package pw.mirivia.network;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;

final class PurchaseFailedHandler implements ErrorListener {

	private GameScreen shop;

	PurchaseFailedHandler(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public void onError(Throwable error) {
		String message = Strings.PURCHASE_CONFIRMATION_FAILED.getText();
		if (error.getMessage() != null && error.getMessage().length() > 0) {
			message += ": " + error.getMessage();
		}
		Main.getGame().showError(message);
	}

}
