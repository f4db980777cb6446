/*
 * Calls the owner's toggleShowEnglishMessages only while its showEnglishMessages control is not
 * disabled, so presses on a disabled control change nothing.
 */
package pw.mirivia.ui.popup;

final class ToggleShowEnglishMessagesRunnable implements Runnable {
    private SettingsScreen owner;

    ToggleShowEnglishMessagesRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.showEnglishMessages.isDisabled()) {
            this.owner.toggleShowEnglishMessages();
        }

    }
}
