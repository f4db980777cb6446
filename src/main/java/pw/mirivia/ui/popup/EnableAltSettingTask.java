/*
 * Runnable that sets the proxy mode setting to "cf", the exact value ProfileCfCondition tests for.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class EnableAltSettingTask implements Runnable
{
    private SettingsScreen owner;

    EnableAltSettingTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Main.getSettings().setProxyMode("cf");
    }
}
