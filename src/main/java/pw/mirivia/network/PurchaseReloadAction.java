package pw.mirivia.network;

final class PurchaseReloadAction implements CompletionListener {

	private GameScreen screen;

	PurchaseReloadAction(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void onComplete() {
		// Reloads the purchase list; nothing else happens on completion.
		GameScreen.clearDailyOfferRequest(this.screen);
	}
}
