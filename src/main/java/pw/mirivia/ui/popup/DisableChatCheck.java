/*
 * Reports a checkbox as active while the global isDisableChat setting is on, reading it fresh on
 * every call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class DisableChatCheck implements Checkable {
    private SettingsScreen owner;

    DisableChatCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isDisableChat();
    }
}
