/*
 * Press action that shows the game's board for the match of the GameScreen it was given.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.menu.GameScreen;

final class SelectSessionRunnable implements Runnable {
    private GameScreen game;
    private MainMenu menu;

    SelectSessionRunnable(final MainMenu menu, final GameScreen game) {
        this.menu = menu;
        this.game = game;
    }

    @Override
    public final void run() {
        // The match is read at run time, not when the action is built.
        Main.getGame().showBoard(this.game.getMatch());
    }
}
