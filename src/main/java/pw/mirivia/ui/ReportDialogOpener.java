/*
 * Opens the report dialog with a title, a description and two button labels, passing
 * ReportUrlOpener, ReportCancelAction and ReportDismissAction as its callbacks. The chat panel's
 * report button runs it on press.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ReportDialogOpener implements Runnable {
    private ChatPanel panel;
    ReportDialogOpener(ChatPanel panel) {
        this.panel = panel;
    }
    @Override
    public final void run() {
        Main.getGame().showDialog(Strings.PVP_REPORT_TITLE.get(), Strings.PVP_REPORT_DESC.get(), Strings.PVP_REPORT_OPEN_FORM.get(), Strings.CANCEL.get(), new ReportUrlOpener(this), new ReportCancelAction(this), new ReportDismissAction(this));
    }
}
