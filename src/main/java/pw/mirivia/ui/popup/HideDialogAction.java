/*
 * Closes the confirm dialog. OpenHelpAction passes it as one of the dialog's two callbacks.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class HideDialogAction implements Runnable {

    private OpenHelpAction action;

    HideDialogAction(OpenHelpAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Main.getGame().hideConfirm();
    }
}
