/*
 * Runnable queued by MordaLoginHandler when the reply parses to nothing; it sends the donate login
 * again with the same name, password and retry flag.
 */
package pw.mirivia.network;

final class LoginRetryPrimary implements Runnable
{
    private MordaLoginHandler handler;

    LoginRetryPrimary(final MordaLoginHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.owner.requestDonateLogin(this.handler.loginName, this.handler.password, this.handler.retryOnFailure);
    }
}
