/*
 * Runnable that asks Main's game object to build its version dialog each time it is run.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ShowGameOverTask implements Runnable
{
    private SettingsScreen owner;

    ShowGameOverTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Main.getGame().buildVersionDialog();
    }
}
