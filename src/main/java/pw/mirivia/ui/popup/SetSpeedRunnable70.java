package pw.mirivia.ui.popup;

/**
 * Forwards a press to the owner's setJoystickSize with the fixed value 70.
 */
final class SetSpeedRunnable70 implements Runnable {
    private SettingsScreen owner;

    SetSpeedRunnable70(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.setJoystickSize(70);
    }
}
