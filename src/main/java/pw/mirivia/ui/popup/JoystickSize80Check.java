package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

/**
 * Active only when the stored value of the 40 to 80 setting is exactly 80; any other value reads
 * as inactive.
 */
final class JoystickSize80Check implements Checkable {
    private SettingsScreen owner;

    JoystickSize80Check(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().getRudenessLevel() == 80;
    }
}
