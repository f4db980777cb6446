/*
 * Error listener that shows the ERROR_TRY_AGAIN text, adding ": " and the throwable's message when
 * that message is non-empty.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class TryAgainErrorHandler implements ErrorListener {
    private GameScreen game;

    TryAgainErrorHandler(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onError(final Throwable t) {
        String errorMsg = Strings.ERROR_TRY_AGAIN.get();
        if (t.getMessage() != null && t.getMessage().length() > 0) {
            errorMsg += ": " + t.getMessage();
        }
        Main.getGame().showError(errorMsg);
    }
}
