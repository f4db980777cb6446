/*
 * Check active while the proxy mode equals "rus", as set by SelectRussianTask; Objects.equals
 * gives false for a null mode instead of throwing.
 */
package pw.mirivia.ui.popup;

import java.util.Objects;
import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class ProfileRusCondition implements Checkable
{
    private SettingsScreen owner;

    ProfileRusCondition(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean isActive()
    {
        return Objects.equals(Main.getSettings().getProxyMode(), "rus");
    }
}
