package pw.mirivia.network;

import pw.mirivia.app.Main;

/**
 * Shows a server error to the player. It uses the fixed retry message and appends ": " plus the
 * throwable's message when that message is non-null and non-empty.
 */
final class ServerErrorHandler implements ErrorListener {

    private GameScreen owner;

    ServerErrorHandler(GameScreen o) {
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
