/*
 * Runnable that forwards each run to autoWOption on the SettingsScreen given to its constructor.
 */
package pw.mirivia.ui.popup;

final class MergeLayersTask implements Runnable
{
    private SettingsScreen owner;

    MergeLayersTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.autoWOption();
    }
}
