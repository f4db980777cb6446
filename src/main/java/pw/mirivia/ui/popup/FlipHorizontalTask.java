/*
 * Runnable that forwards each run to plusOneFixOption2 on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class FlipHorizontalTask implements Runnable
{
    private SettingsScreen owner;

    FlipHorizontalTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.plusOneFixOption2();
    }
}
