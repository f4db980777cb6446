/*
 * Reports a checkbox as active while the global isAutoFeedWsecondMode setting is on, querying the
 * settings object each time it is asked.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class AutoWSecondModeCheck implements Checkable {
    private SettingsScreen owner;

    AutoWSecondModeCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isAutoFeedWsecondMode();
    }
}
