/*
 * Completion listener that clears the game screen's pending register request once that request
 * finishes.
 */
package pw.mirivia.network;

final class RetryAfterLoginCallback implements CompletionListener {
    private GameScreen game;

    RetryAfterLoginCallback(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onComplete() {
        GameScreen.clearRegisterRequest(this.game);
    }
}
