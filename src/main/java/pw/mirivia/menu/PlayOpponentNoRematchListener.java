package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Enters challenge mode
 */
final class PlayOpponentNoRematchListener implements Runnable {

    /**
     * Owner screen instance
     */
    private ChallengeScreen screen;

    /**
     * Creates listener instance
     *
     * @param _screen parent screen
     */
    PlayOpponentNoRematchListener(ChallengeScreen _screen) {
        screen = _screen;
    }

    @Override
    public final void run() {

        // prepare to start a new match
        Main.getSettings().prepareMatch();

        // launch current opponent
        Main.getScreens().showLevelOptions(screen.levelOpponent, false);
    }

}
