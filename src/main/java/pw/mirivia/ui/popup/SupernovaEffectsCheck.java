/*
 * Reports a checkbox as active while the global isSupernovaEffects setting is on, read on each
 * call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class SupernovaEffectsCheck implements Checkable {
    private SettingsScreen owner;

    SupernovaEffectsCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isSupernovaEffects();
    }
}
