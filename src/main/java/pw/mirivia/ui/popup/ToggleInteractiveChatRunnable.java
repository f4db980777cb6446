/*
 * Calls the owner's toggleInteractiveChat only while its interactiveChat control is not disabled,
 * so presses on a disabled control change nothing.
 */
package pw.mirivia.ui.popup;

final class ToggleInteractiveChatRunnable implements Runnable {
    private SettingsScreen owner;

    ToggleInteractiveChatRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.interactiveChat.isDisabled()) {
            this.owner.toggleInteractiveChat();
        }

    }
}
