/*
 * Check mirroring the isProxyFra setting, read from Main's settings on every call so that later
 * changes show at once.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class FlagBnCondition implements Checkable
{
    private SettingsScreen owner;

    FlagBnCondition(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean isActive()
    {
        return Main.getSettings().isProxyFra();
    }
}
