/*
 * Runnable that passes the mode string "wfs" to applyWindowMode on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class SwitchModeTwoTask implements Runnable
{
    private SettingsScreen owner;

    SwitchModeTwoTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.applyWindowMode("wfs");
    }
}
