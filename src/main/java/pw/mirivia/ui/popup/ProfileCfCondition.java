/*
 * Check active while the proxy mode equals "cf", as set by EnableAltSettingTask; Objects.equals
 * gives false for a null mode instead of throwing.
 */
package pw.mirivia.ui.popup;

import java.util.Objects;
import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class ProfileCfCondition implements Checkable
{
    private SettingsScreen owner;

    ProfileCfCondition(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean isActive()
    {
        return Objects.equals(Main.getSettings().getProxyMode(), "cf");
    }
}
