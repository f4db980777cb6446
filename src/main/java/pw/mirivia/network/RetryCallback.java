/*
 * Completion listener that clears the game screen's pending tower data request once it finishes.
 */
package pw.mirivia.network;

final class RetryCallback implements CompletionListener {
    private GameScreen game;

    RetryCallback(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onComplete() {
        GameScreen.clearTowerDataRequest(this.game);
    }
}
