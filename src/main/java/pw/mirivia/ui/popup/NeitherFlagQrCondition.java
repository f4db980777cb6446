/*
 * Check active only while both the gradient-center-color and W-color settings are off; with
 * exactly one on, both this and BothFlagsQrCondition are false.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class NeitherFlagQrCondition implements Checkable
{
    private SettingsScreen owner;

    NeitherFlagQrCondition(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean isActive()
    {
        return (!Main.getSettings().isGradientCenterColorEnabled() && !Main.getSettings().isWColorEnabled());
    }
}
