/*
 * Runnable that forwards each run to mipmapFilterOption3 on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class ExportImageTask implements Runnable
{
    private SettingsScreen owner;

    ExportImageTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.mipmapFilterOption3();
    }
}
