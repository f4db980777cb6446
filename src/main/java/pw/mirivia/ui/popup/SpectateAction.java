/*
 * Handles the spectate button. It opens the game with true, while ConfirmPlayAction passes false
 * to play.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class SpectateAction implements Runnable {

    private GameLobbyPanel panel;

    SpectateAction(GameLobbyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
            Main.getScreens().openGame(true);
    }
}
