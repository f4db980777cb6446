/*
 * Runnable that forwards each run to showInvisibleNicksOption on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class HideMenuTask implements Runnable
{
    private SettingsScreen owner;

    HideMenuTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.showInvisibleNicksOption();
    }
}
