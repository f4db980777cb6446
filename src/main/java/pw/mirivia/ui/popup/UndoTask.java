/*
 * Runnable that forwards each run to msaaOption on the SettingsScreen given to its constructor.
 */
package pw.mirivia.ui.popup;

final class UndoTask implements Runnable
{
    private SettingsScreen owner;

    UndoTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.msaaOption();
    }
}
