/*
 * Queued when a login reply has an empty master name: it saves the login name and password to
 * settings, then queues MasterNamePrompt to ask for a name.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

final class MasterNameSetter implements Runnable
{
    final MordaLoginHandler handler;

    MasterNameSetter(final MordaLoginHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        Main.getSettings().setDonateId(this.handler.loginName);
        Main.getSettings().setDonatePassword(this.handler.password);
        ThreadUtil.runOnMainThread(new MasterNamePrompt(this));
    }
}
