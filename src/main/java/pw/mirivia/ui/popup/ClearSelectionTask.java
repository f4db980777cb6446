/*
 * Runnable that forwards each run to disableTransparentSkinsOption on the SettingsScreen given to
 * its constructor.
 */
package pw.mirivia.ui.popup;

final class ClearSelectionTask implements Runnable
{
    private SettingsScreen owner;

    ClearSelectionTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.disableTransparentSkinsOption();
    }
}
