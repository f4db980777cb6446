/*
 * Reports a checkbox as active while the global isDontShowMyInvisibleNick setting is on, querying
 * settings on each call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class DontShowMineCheck implements Checkable {
    private SettingsScreen owner;

    DontShowMineCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isDontShowMyInvisibleNick();
    }
}
