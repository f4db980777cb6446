/*
 * Calls the owner's toggleShowChineseMessages only while its showChineseMessages control is not
 * disabled, so presses on a disabled control change nothing.
 */
package pw.mirivia.ui.popup;

final class ToggleShowChineseMessagesRunnable implements Runnable {
    private SettingsScreen owner;

    ToggleShowChineseMessagesRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.showChineseMessages.isDisabled()) {
            this.owner.toggleShowChineseMessages();
        }

    }
}
