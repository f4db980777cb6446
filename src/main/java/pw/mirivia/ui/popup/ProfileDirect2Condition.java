/*
 * Check active while the proxy mode equals "direct2"; Objects.equals gives false for a null mode
 * rather than throwing an exception.
 */
package pw.mirivia.ui.popup;

import java.util.Objects;
import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class ProfileDirect2Condition implements Checkable
{
    private SettingsScreen owner;

    ProfileDirect2Condition(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean isActive()
    {
        return Objects.equals(Main.getSettings().getProxyMode(), "direct2");
    }
}
