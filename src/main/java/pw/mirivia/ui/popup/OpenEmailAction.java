/*
 * Runnable set as the email button's press action in MessageDialog; running it calls
 * ExternalLinks.openRecoveryPage().
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.ExternalLinks;

final class OpenEmailAction implements Runnable {
    private MessageDialog dialog;

    OpenEmailAction(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ExternalLinks.openRecoveryPage();
    }
}
