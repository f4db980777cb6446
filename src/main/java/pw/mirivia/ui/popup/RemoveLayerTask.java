/*
 * Runnable that forwards each run to toggleViewOfflineServers on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class RemoveLayerTask implements Runnable
{
    private SettingsScreen owner;

    RemoveLayerTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.toggleViewOfflineServers();
    }
}
