/*
 * Runnable that forwards each run to toggleRatingGlowPlaceholder on the SettingsScreen given to
 * its constructor.
 */
package pw.mirivia.ui.popup;

final class ApplyFilterTask implements Runnable
{
    private SettingsScreen owner;

    ApplyFilterTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.toggleRatingGlowPlaceholder();
    }
}
