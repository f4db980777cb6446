/*
 * Completion listener for a payment request: it hides the loading indicator, then clears the game
 * screen's pending payment request.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class PurchaseSuccessCallback implements CompletionListener {
    private GameScreen game;

    PurchaseSuccessCallback(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onComplete() {
        Main.getGame().hideLoading();
        GameScreen.clearPaymentRequest(this.game);
    }
}
