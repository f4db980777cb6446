/*
 * Handles the statistics button. It shows the board for the match held by the GameScreen captured
 * when the lobby was built.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.menu.GameScreen;

final class OpenMatchStatsAction implements Runnable {

    private GameScreen match;

    private GameLobbyPanel panel;

    OpenMatchStatsAction(GameLobbyPanel panel, GameScreen match) {
        this.panel = panel;
        this.match = match;
    }

    @Override
    public final void run() {
        Main.getGame().showBoard(match.getMatch());
    }
}
