/*
 * Reports a checkbox as active while the global isProxyAutoSwitch setting is on, read fresh on
 * every call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class ProxyAutoSwitchCheck implements Checkable {
    private SettingsScreen owner;

    ProxyAutoSwitchCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isProxyAutoSwitch();
    }
}
