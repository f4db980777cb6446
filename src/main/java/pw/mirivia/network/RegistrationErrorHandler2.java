/*
 * Error listener for a failed registration. It shows the REGISTRATION_FAILED text, adding ": " and
 * the throwable's message when that message is non-empty.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class RegistrationErrorHandler2 implements ErrorListener {
    private GameScreen game;

    RegistrationErrorHandler2(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onError(final Throwable t) {
        String errorMsg = Strings.REGISTRATION_FAILED.get();
        if (t.getMessage() != null && t.getMessage().length() > 0) {
            errorMsg += ": " + t.getMessage();
        }
        Main.getGame().showError(errorMsg);
    }
}
