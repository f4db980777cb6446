/*
 * Closes the shown option dialog when the report dialog runs this callback.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;

final class ReportCancelAction implements Runnable {
    private ReportDialogOpener owner;
    ReportCancelAction(ReportDialogOpener owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        Main.getGame().hideOption();
    }
}
