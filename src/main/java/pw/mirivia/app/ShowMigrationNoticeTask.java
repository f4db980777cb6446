/*
 * Shows a localised notice that the proxy mode was switched to auto.
 */
package pw.mirivia.app;

import pw.mirivia.resources.Strings;

final class ShowMigrationNoticeTask implements Runnable {

    private Main owner;

    ShowMigrationNoticeTask(Main owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The dialog is skipped if Main's stage has not been built yet.
        if (owner.game != null) {
            owner.game.showDialog(
                    (CharSequence) Strings.AUTO_MIGRATION_TITLE.text(),
                    (CharSequence) Strings.AUTO_MIGRATION_NOTICE.text(),
                    (CharSequence) Strings.OK.text()
            );
        }
    }
}
