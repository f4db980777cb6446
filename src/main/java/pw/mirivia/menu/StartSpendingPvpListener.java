package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Enters challenge mode
 */
final class StartSpendingPvpListener implements Runnable {

    /**
     * Owner screen instance
     */
    private ChallengeScreen screen;

    /**
     * Creates listener instance
     *
     * @param _screen parent screen
     */
    StartSpendingPvpListener(ChallengeScreen _screen) {
        screen = _screen;
    }

    @Override
    public final void run() {
        Main.getScreens().showPvpLobby();
    }

}
