/*
 * Check mirroring the gradient-center-color setting alone; unlike BothFlagsQrCondition, it ignores
 * the W-color setting entirely.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class FlagQOnlyCondition implements Checkable
{
    private SettingsScreen owner;

    FlagQOnlyCondition(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean isActive()
    {
        return Main.getSettings().isGradientCenterColorEnabled();
    }
}
