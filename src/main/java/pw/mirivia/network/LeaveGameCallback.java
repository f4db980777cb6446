/*
 * Completion listener for leaving a game: it hides the loading indicator, then clears the game
 * screen's pending lobby request.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class LeaveGameCallback implements CompletionListener {
    private GameScreen game;

    LeaveGameCallback(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onComplete() {
        Main.getGame().hideLoading();
        GameScreen.clearLobbyRequest(this.game);
    }
}
