/*
 * Main-thread retry queued by MordaLoginFailure; it resends the donate login with the failed
 * request's name, password and retry flag.
 */
package pw.mirivia.network;

final class MordaLoginFailureRetry implements Runnable
{
    private MordaLoginFailure handler;

    MordaLoginFailureRetry(final MordaLoginFailure handler)
    {
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        this.handler.owner.requestDonateLogin(this.handler.loginName, this.handler.password, this.handler.retryOnFailure);
    }
}
