/*
 * Active only when the stored premium option is enabled and the profile is premium, so a stored
 * true still reads as off for a non-premium profile.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class PremiumSettingCheck implements Checkable {
    private SettingsScreen owner;

    PremiumSettingCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isPremiumOptionEnabled() && Main.getProfile().isPremium();
    }
}
