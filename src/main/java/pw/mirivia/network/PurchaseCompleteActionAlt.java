package pw.mirivia.network;

import pw.mirivia.app.Main;

final class PurchaseCompleteActionAlt implements ActionCallback {

	private AccountService screen;

	PurchaseCompleteActionAlt(final AccountService screen1) {
		this.screen = screen1;
	}

	@Override
	public final void onComplete() {
		// The dialog closes before the purchase is finished on the account service.
		Main.getGame().closeDialog();
		this.screen.finishPurchase();
	}
}
