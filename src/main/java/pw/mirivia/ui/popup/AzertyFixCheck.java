/*
 * Reports a checkbox as active while the global isAzertyFix setting is on, querying the settings
 * object on each call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class AzertyFixCheck implements Checkable {
    private SettingsScreen owner;

    AzertyFixCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isAzertyFix();
    }
}
