/*
 * Runnable that, when run, calls remove on the SettingsScreen given to its constructor.
 */
package pw.mirivia.ui.popup;

final class DismissTask implements Runnable
{
    private SettingsScreen owner;

    DismissTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.remove();
    }
}
