/*
 * Runs the given screen's buildContent, which calls Main.getScreens().restart(); the "<" label
 * uses it.
 */
package pw.mirivia.menu;

final class BackAction implements Runnable {
    private GameModeScreen screen;

    BackAction(GameModeScreen modeScreen) {
        screen=modeScreen;
    }

    @Override
    public void run() {
        screen.buildContent();
    }
}
