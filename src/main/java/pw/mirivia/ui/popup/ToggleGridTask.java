/*
 * Runnable that forwards each run to toggleVerticalSync on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class ToggleGridTask implements Runnable
{
    private SettingsScreen owner;

    ToggleGridTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.toggleVerticalSync();
    }
}
