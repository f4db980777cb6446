/*
 * Runnable that sets the proxy mode setting to "off", the exact value ProfileOffCondition tests
 * for.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class DisableSettingTask implements Runnable
{
    private SettingsScreen owner;

    DisableSettingTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Main.getSettings().setProxyMode("off");
    }
}
