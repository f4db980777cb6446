/*
 * Forwards a press to the owning settings screen's toggleAzertyFix method, with no checks.
 */
package pw.mirivia.ui.popup;

final class ToggleAzertyFixRunnable implements Runnable {
    private SettingsScreen owner;

    ToggleAzertyFixRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.toggleAzertyFix();
    }
}
