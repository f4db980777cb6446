/*
 * Calls the owner's toggleShowPlayerEnters only while its showPlayerEnters control is not
 * disabled, so presses on a disabled control change nothing.
 */
package pw.mirivia.ui.popup;

final class ToggleShowPlayerEntersRunnable implements Runnable {
    private SettingsScreen owner;

    ToggleShowPlayerEntersRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.showPlayerEnters.isDisabled()) {
            this.owner.toggleShowPlayerEnters();
        }

    }
}
