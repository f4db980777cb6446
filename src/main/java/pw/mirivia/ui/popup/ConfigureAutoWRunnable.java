/*
 * Forwards a press to the owning settings screen's configureAutoW method, which does the actual
 * work.
 */
package pw.mirivia.ui.popup;

final class ConfigureAutoWRunnable implements Runnable {
    private SettingsScreen owner;

    ConfigureAutoWRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.configureAutoW();
    }
}
