/*
 * Shows a failed request to the player through the game's error display. It uses a fixed retry
 * message and appends ": " plus the throwable's message only when that message is non-null and
 * non-empty.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class GenericErrorHandler implements ErrorListener {

    private GameScreen owner;

    GenericErrorHandler(GameScreen o) {
        owner = o;
    }

    @Override
    public final void onError(Throwable throwable) {
        String msg = "Got error. Try again later.";
        if (throwable.getMessage() != null && throwable.getMessage().length() > 0)
            msg = msg + ": " + throwable.getMessage();
        Main.getGame().showError(msg);
    }
}
