/*
 * Calls the owner's toggleShowRussianMessages only while its showRussianMessages control is not
 * disabled, so presses on a disabled control change nothing.
 */
package pw.mirivia.ui.popup;

final class ToggleShowRussianMessagesRunnable implements Runnable {
    private SettingsScreen owner;

    ToggleShowRussianMessagesRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.showRussianMessages.isDisabled()) {
            this.owner.toggleShowRussianMessages();
        }

    }
}
