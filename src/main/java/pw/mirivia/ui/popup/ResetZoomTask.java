/*
 * Runnable that forwards each run to disableRotatingSkinsOption on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class ResetZoomTask implements Runnable
{
    private SettingsScreen owner;

    ResetZoomTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.disableRotatingSkinsOption();
    }
}
