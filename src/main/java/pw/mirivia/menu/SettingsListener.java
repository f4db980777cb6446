package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Listens settings button tap event callback.
 */
final class SettingsListener implements Runnable {

    /**
     * Owner activity instance
     */
    private ChallengeScreen screen;

    /**
     * Creates listener instance
     * @param _screen parent screen
     */
    SettingsListener (ChallengeScreen _screen) {
        screen = _screen;
    }

    @Override
    public final void run() {

        // opens settings
        Main.getGame().showSettings();
    }
}
