/*
 * Runnable that passes the mode string "fs" to applyWindowMode on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class SwitchModeThreeTask implements Runnable
{
    private SettingsScreen owner;

    SwitchModeThreeTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.applyWindowMode("fs");
    }
}
