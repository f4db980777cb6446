/*
 * Forwards a press to the owning settings screen's toggleAutoWSecondMode method, with no checks.
 */
package pw.mirivia.ui.popup;

final class ToggleAutoWSecondModeRunnable implements Runnable {
    private SettingsScreen owner;

    ToggleAutoWSecondModeRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.toggleAutoWSecondMode();
    }
}
