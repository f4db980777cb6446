/*
 * Reports a checkbox as active whenever the global isAltPort setting is on, reading it fresh on
 * every call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class AltPortCheck implements Checkable {
    private SettingsScreen owner;

    AltPortCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isAltPort();
    }
}
