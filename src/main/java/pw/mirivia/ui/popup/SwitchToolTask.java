/*
 * Runnable that forwards each run to showMultiSkinsOption on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class SwitchToolTask implements Runnable
{
    private SettingsScreen owner;

    SwitchToolTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.showMultiSkinsOption();
    }
}
