/*
 * Press action for AccountBannedDialog's vkButton; it calls ExternalLinks.openRecoveryPage, as the
 * other two icon actions also do.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.ExternalLinks;

final class BannedVkContactAction implements Runnable {
    private AccountBannedDialog dialog;

    BannedVkContactAction(AccountBannedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ExternalLinks.openRecoveryPage();
    }
}
