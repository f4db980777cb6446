/*
 * Calls the owner's toggleShowArabicMessages only while its showArabicMessages control is not
 * disabled, so presses on a disabled control change nothing.
 */
package pw.mirivia.ui.popup;

final class ToggleShowArabicMessagesRunnable implements Runnable {
    private SettingsScreen owner;

    ToggleShowArabicMessagesRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.showArabicMessages.isDisabled()) {
            this.owner.toggleShowArabicMessages();
        }

    }
}
