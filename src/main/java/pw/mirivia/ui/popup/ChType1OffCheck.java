/*
 * Inverts the global isChType1 setting, so this checkbox reads active exactly when that setting is
 * off.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class ChType1OffCheck implements Checkable {
    private SettingsScreen owner;

    ChType1OffCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return !Main.getSettings().isChType1();
    }
}
