/*
 * Check that is active only while both the gradient-center-color and W-color settings are on, read
 * from Main's settings on every call; with the first off, the second is not read.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class BothFlagsQrCondition implements Checkable
{
    private SettingsScreen owner;

    BothFlagsQrCondition(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean isActive()
    {
        return (Main.getSettings().isGradientCenterColorEnabled() && Main.getSettings().isWColorEnabled());
    }
}
