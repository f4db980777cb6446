package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

/**
 * Shows a failed registration to the player. It uses the localized registration-failed text and
 * appends ": " plus the throwable's message when that message is non-null and non-empty.
 */
final class RegistrationErrorHandler implements ErrorListener {

    private GameScreen owner;

    RegistrationErrorHandler(GameScreen o) {
        owner = o;
    }

    @Override
    public final void onError(Throwable throwable) {
        String msg = Strings.REGISTRATION_FAILED.get();
        if (throwable.getMessage() != null && throwable.getMessage().length() > 0)
            msg = msg + ": " + throwable.getMessage();
        Main.getGame().showError(msg);
    }
}
