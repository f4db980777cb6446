/*
 * Completion listener that, when notified, calls GameScreen.clearDonateLoginRequest for the screen
 * it was built with.
 */
package pw.mirivia.network;

final class AuthRetryCallback implements CompletionListener {
    private GameScreen owner;

    AuthRetryCallback(GameScreen screen) {
        this.owner = screen;
    }

    public final void onComplete() {
        GameScreen.clearDonateLoginRequest(this.owner);
    }

}
