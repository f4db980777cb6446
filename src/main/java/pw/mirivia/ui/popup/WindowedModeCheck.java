/*
 * Reports a checkbox as active while the global isWindowedMode setting is on, reading it fresh on
 * each call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class WindowedModeCheck implements Checkable {
    private SettingsScreen owner;

    WindowedModeCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isWindowedMode();
    }
}
