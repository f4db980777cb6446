/*
 * Success listener with an empty callback; the game screen it holds is never read.
 */
package pw.mirivia.network;

final class NoOpCallback implements SuccessListener {
    private GameScreen game;

    NoOpCallback(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onSuccess() {
    }
}
