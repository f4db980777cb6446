/*
 * Timer task, scheduled by MordaLoginSuccess, that repeats a login request.
 */
package pw.mirivia.network;

import java.util.TimerTask;

import pw.mirivia.app.Main;

final class LoginKeepAliveTask extends TimerTask
{
    private MordaLoginSuccess handler;

    LoginKeepAliveTask(final MordaLoginSuccess success)
    {
        super();
        this.handler = success;
    }

    @Override
    public final void run()
    {
        // The id and password are read from settings on each run, so the latest saved pair is
        // sent.
        this.handler.owner.requestTynda(Main.getSettings().getDonateId(), Main.getSettings().getDonatePassword());
    }
}
