/*
 * Reports a checkbox as active whenever isFoodColorEnabled is set; CustomFoodOffCheck reads the
 * same flag inverted, so exactly one of the two is active.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class CustomFoodCheck implements Checkable {
    private SettingsScreen owner;

    CustomFoodCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isFoodColorEnabled();
    }
}
