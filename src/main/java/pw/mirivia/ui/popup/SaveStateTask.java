/*
 * Runnable that forwards each run to showAnimatedSkinsOption on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class SaveStateTask implements Runnable
{
    private SettingsScreen owner;

    SaveStateTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.showAnimatedSkinsOption();
    }
}
