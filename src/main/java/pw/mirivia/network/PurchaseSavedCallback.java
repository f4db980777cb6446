package pw.mirivia.network;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;

/**
 * Reports a successful save or purchase. It shows a message with a runnable that reopens the
 * store.
 */
final class PurchaseSavedCallback implements SuccessListener {

	final GameScreen shop;
	private boolean isSave;

	PurchaseSavedCallback(GameScreen shop, boolean isSave) {
		this.shop = shop;
		this.isSave = isSave;
	}

	@Override
	public void onSuccess() {
		String message;
		// isSave picks the "changes saved" text; otherwise the "item purchased" text is used.
		if (isSave) {
			message = Strings.CHANGES_SAVED.getText();
		} else {
			message = Strings.ITEM_PURCHASED.getText();
		}		
		// Both cases end with ". " and the needs-some-time notice.
		message += ". " + Strings.WE_NEED_SOME_TIME.getText();
		Main.getGame().showRunnableMessage(message, new PurchaseSaveRunnable(this));
	}

}
