/*
 * Runnable queued by MordaLoginHandler once a login reply passes its status check; it asks the
 * service hub to ensure the lobby.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class LoginPostProcessor implements Runnable
{
    private MordaLoginHandler handler;

    LoginPostProcessor(final MordaLoginHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void run() {
        Main.getServiceHub().ensureLobby();
    }
}
