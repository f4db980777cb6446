/*
 * Completion listener that clears the pending login request on its GameScreen through
 * GameScreen.clearLoginRequest.
 */
package pw.mirivia.network;

final class LoginResetTask implements CompletionListener
{
    private GameScreen owner;

    LoginResetTask(final GameScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        GameScreen.clearLoginRequest(this.owner);
    }
}
