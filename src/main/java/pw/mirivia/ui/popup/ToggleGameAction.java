/*
 * Runnable bound to a GlobalTopListWindow that resets the game through Main's screens.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ToggleGameAction implements Runnable {

    private GlobalTopListWindow window;

    ToggleGameAction(GlobalTopListWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        Main.getScreens().resetGame();
    }
}
