package pw.mirivia.network;

final class PurchaseReloadAction implements ActionCallback {

	private AccountService screen;

	PurchaseReloadAction(final AccountService screen1) {
		this.screen = screen1;
	}

	@Override
	public final void onComplete() {
		// Reloads the purchase list; nothing else happens on completion.
		this.screen.reloadPurchases();
	}
}
