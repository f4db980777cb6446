package pw.mirivia.menu;

/**
 * Handles back button tap event.
 */
final class BackListener implements Runnable {

    /**
     * Owner activity instance
     */
    private ChallengeScreen screen;

    /**
     * Creates listener instance
     * <p>
     * @param _screen parent screen
     */
    BackListener(ChallengeScreen _screen) {
        // Keeps the screen so the tap can route back through its exit method.
        screen = _screen;
    }

    @Override
    public final void run() {

        // return back to the mode menu
        screen.buildContent();
    }

}
