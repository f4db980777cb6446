/*
 * Runnable queued by MordaLoginHandler when the reply code is 399; it sends the donate login again
 * with the same name, password and retry flag.
 */
package pw.mirivia.network;

final class LoginRetryFallback implements Runnable
{
    private MordaLoginHandler handler;

    LoginRetryFallback(final MordaLoginHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.owner.requestDonateLogin(this.handler.loginName, this.handler.password, this.handler.retryOnFailure);
    }
}
