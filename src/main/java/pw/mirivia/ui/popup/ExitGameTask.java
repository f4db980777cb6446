package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * The stored target is never read; running this just closes the confirm popup.
 */
final class ExitGameTask implements Runnable
{
    private KillConfirmAction target;

    ExitGameTask(KillConfirmAction target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        Main.getGame().hideOption();
    }
}
