/*
 * Runnable queued at the end of a parsed login reply; it calls show() again on whatever screen is
 * current.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class LoginUiRefresh implements Runnable
{
    private MordaLoginHandler handler;

    LoginUiRefresh(final MordaLoginHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        Main.getScreens().getScreen().show();
    }
}
