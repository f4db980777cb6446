/*
 * Reports a checkbox as active while the global isAutoFeedW setting is on, reading it fresh on
 * every call without caching it.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class AutoWCheck implements Checkable {
    private SettingsScreen owner;

    AutoWCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isAutoFeedW();
    }
}
