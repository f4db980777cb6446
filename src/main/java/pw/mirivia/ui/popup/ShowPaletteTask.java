/*
 * Runnable that forwards each run to toggleFastLogin on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class ShowPaletteTask implements Runnable
{
    private SettingsScreen owner;

    ShowPaletteTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.toggleFastLogin();
    }
}
