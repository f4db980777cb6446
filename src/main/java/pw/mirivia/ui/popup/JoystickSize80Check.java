package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

/**
 * Active only when the stored joystick size is exactly 80; any other size reads as inactive.
 */
final class JoystickSize80Check implements Checkable {
    private SettingsScreen owner;

    JoystickSize80Check(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().getJoystickSize() == 80;
    }
}
