/*
 * Runnable that, when run, calls azertyFixOption on the SettingsScreen passed to its constructor.
 */
package pw.mirivia.ui.popup;

final class AddLayerTask implements Runnable
{
    private SettingsScreen owner;

    AddLayerTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.azertyFixOption();
    }
}
