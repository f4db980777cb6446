/*
 * Forwards a press to the owning settings screen's toggleAutoW method, with no checks.
 */
package pw.mirivia.ui.popup;

final class ToggleAutoWRunnable implements Runnable {
    private SettingsScreen owner;

    ToggleAutoWRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.toggleAutoW();
    }
}
