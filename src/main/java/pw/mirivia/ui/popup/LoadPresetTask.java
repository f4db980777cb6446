/*
 * Runnable that forwards each run to toggleShowPixelBattle on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class LoadPresetTask implements Runnable
{
    private SettingsScreen owner;

    LoadPresetTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.toggleShowPixelBattle();
    }
}
