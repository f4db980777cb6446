package pw.mirivia.network;

final class PurchaseReloadAction implements CompletionListener {

	private GameScreen screen;

	PurchaseReloadAction(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void onComplete() {
		// Frees the daily offer's request slot, so that the next choice can be sent.
		GameScreen.clearDailyOfferRequest(this.screen);
	}
}
