/*
 * Active whenever isFoodColorEnabled is off, the exact complement of CustomFoodCheck, so the two
 * never read active at the same time.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class CustomFoodOffCheck implements Checkable {
    private SettingsScreen owner;

    CustomFoodOffCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return !Main.getSettings().isFoodColorEnabled();
    }
}
