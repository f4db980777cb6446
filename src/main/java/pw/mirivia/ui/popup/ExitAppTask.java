package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ExitAppTask implements Runnable
{
    private KillConfirmAction target;

    ExitAppTask(KillConfirmAction target)
    {
        this.target = target;
    }

    /**
     * The target is never read; running this only closes the confirm popup.
     */
    @Override
    public final void run()
    {
        Main.getGame().hideOption();
    }
}
