/*
 * The second callback OpenHelpAction gives to the help dialog. It also just hides the confirm
 * dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class HideDialogAction2 implements Runnable {

    private OpenHelpAction action;

    HideDialogAction2(OpenHelpAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Main.getGame().hideConfirm();
    }
}
