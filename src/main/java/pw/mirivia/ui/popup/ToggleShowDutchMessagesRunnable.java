/*
 * Calls the owner's toggleShowDutchMessages only while its showDutchMessages control is not
 * disabled, so presses on a disabled control change nothing.
 */
package pw.mirivia.ui.popup;

final class ToggleShowDutchMessagesRunnable implements Runnable {
    private SettingsScreen owner;

    ToggleShowDutchMessagesRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.showDutchMessages.isDisabled()) {
            this.owner.toggleShowDutchMessages();
        }

    }
}
