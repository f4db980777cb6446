/*
 * Main-thread step for a backup-mode login success: it hides the loading indicator and refreshes
 * the menu.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class LoginSuccessRefresh implements Runnable
{
    private MordaLoginSuccess handler;

    LoginSuccessRefresh(final MordaLoginSuccess handler)
    {
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        // Nothing happens when no game instance exists.
        if (Main.getGame() != null)
        {
            Main.getGame().hideLoading();
            Main.getGame().refreshMenu();
        }
    }
}
