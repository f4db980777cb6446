/*
 * Press action for AccountBannedDialog's emailButton; it calls ExternalLinks.openRecoveryPage, as
 * the other two icon actions also do.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.ExternalLinks;

final class BannedEmailContactAction implements Runnable {
    private AccountBannedDialog dialog;

    BannedEmailContactAction(AccountBannedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ExternalLinks.openRecoveryPage();
    }
}
