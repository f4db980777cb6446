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
     * The target is never read; running this only leaves the game for the menu.
     */
    @Override
    public final void run()
    {
        Main.getGame().exitToMenu();
    }
}
