/*
 * Runnable that sets the proxy mode setting to "rus", the exact value ProfileRusCondition tests
 * for.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class SelectRussianTask implements Runnable
{
    private SettingsScreen owner;

    SelectRussianTask(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Main.getSettings().setProxyMode("rus");
    }
}
