/*
 * Press action for AccountBannedDialog's discordButton; it calls ExternalLinks.openRecoveryPage,
 * as the other two icon actions also do.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.ExternalLinks;

final class BannedDiscordContactAction implements Runnable {
    private AccountBannedDialog dialog;

    BannedDiscordContactAction(AccountBannedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ExternalLinks.openRecoveryPage();
    }
}
