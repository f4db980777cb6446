package pw.mirivia.ui.popup;

/**
 * Forwards a press to the owner's setJoystickSize with the fixed value 80.
 */
final class SetSpeedRunnable80 implements Runnable {
    private SettingsScreen owner;

    SetSpeedRunnable80(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.setJoystickSize(80);
    }
}
