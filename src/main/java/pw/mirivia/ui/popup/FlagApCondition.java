/*
 * Check mirroring the isLanguageFr setting, read from Main's settings on every call so that later
 * changes show at once.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class FlagApCondition implements Checkable
{
    private SettingsScreen owner;

    FlagApCondition(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean isActive()
    {
        return Main.getSettings().isLanguageFr();
    }
}
