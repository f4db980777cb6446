/*
 * Calls the owner's toggleShowFrenchMessages only while its showFrenchMessages control is not
 * disabled, so presses on a disabled control change nothing.
 */
package pw.mirivia.ui.popup;

final class ToggleShowFrenchMessagesRunnable implements Runnable {
    private SettingsScreen owner;

    ToggleShowFrenchMessagesRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.showFrenchMessages.isDisabled()) {
            this.owner.toggleShowFrenchMessages();
        }

    }
}
