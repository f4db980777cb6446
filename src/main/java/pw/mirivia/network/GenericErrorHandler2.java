/*
 * Error listener that hides the loading indicator and shows "Unknown error". The throwable's
 * message is appended after a colon when it is non-empty, as in "Unknown error: timeout".
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class GenericErrorHandler2 implements ErrorListener {
    private GameScreen game;

    GenericErrorHandler2(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onError(final Throwable t) {
        String errorMsg = "Unknown error";
        Main.getGame().hideLoading();
        if (t.getMessage() != null && t.getMessage().length() > 0) {
            errorMsg += ": " + t.getMessage();
        }
        Main.getGame().showError(errorMsg);
    }
}
