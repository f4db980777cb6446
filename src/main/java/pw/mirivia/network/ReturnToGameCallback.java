/*
 * Completion listener that clears the game screen's pending next-level request once it finishes.
 */
package pw.mirivia.network;

final class ReturnToGameCallback implements CompletionListener {
    private GameScreen game;

    ReturnToGameCallback(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onComplete() {
        GameScreen.clearNextLevelRequest(this.game);
    }
}
