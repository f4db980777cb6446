/*
 * Runnable that passes the mode string "w" to applyWindowMode on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class SwitchModeOneTask implements Runnable
{
    private SettingsScreen owner;

    SwitchModeOneTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.applyWindowMode("w");
    }
}
