/*
 * Closes the shown option dialog; passed to the report dialog as its last callback.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;

final class ReportDismissAction implements Runnable {
    private ReportDialogOpener owner;
    ReportDismissAction(ReportDialogOpener owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        Main.getGame().hideOption();
    }
}
