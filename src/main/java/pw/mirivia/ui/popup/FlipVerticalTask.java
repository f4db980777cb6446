/*
 * Runnable that forwards each run to autoWSecondModeOption2 on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class FlipVerticalTask implements Runnable
{
    private SettingsScreen owner;

    FlipVerticalTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.autoWSecondModeOption2();
    }
}
