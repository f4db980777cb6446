/*
 * Runnable set as the VK button's press action in MessageDialog; running it calls
 * ExternalLinks.openRecoveryPage().
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.ExternalLinks;

final class OpenVkAction implements Runnable {
    private MessageDialog dialog;

    OpenVkAction(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ExternalLinks.openRecoveryPage();
    }
}
