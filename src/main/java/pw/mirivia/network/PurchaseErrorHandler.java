/*
 * Error listener for a failed purchase confirmation. It shows the confirmation-failed text, adding
 * ": " and the throwable's message when that message is non-empty.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class PurchaseErrorHandler implements ErrorListener {
    private GameScreen game;

    PurchaseErrorHandler(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onError(final Throwable t) {
        String errorMsg = Strings.PURCHASE_CONFIRMATION_FAILED.get();
        if (t.getMessage() != null && t.getMessage().length() > 0) {
            errorMsg += ": " + t.getMessage();
        }
        // Unlike the generic handler, this one leaves the loading indicator as it is.
        Main.getGame().showError(errorMsg);
    }
}
