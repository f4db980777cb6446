/*
 * Runnable set as the Discord button's press action in MessageDialog; running it calls
 * ExternalLinks.openRecoveryPage().
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.ExternalLinks;

final class OpenDiscordAction implements Runnable {
    private MessageDialog dialog;

    OpenDiscordAction(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ExternalLinks.openRecoveryPage();
    }
}
