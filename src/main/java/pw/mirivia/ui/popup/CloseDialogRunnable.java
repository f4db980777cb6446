/*
 * Closes the exchange dialog by hiding the game's top layer, without reading the stored dialog
 * reference.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class CloseDialogRunnable implements Runnable {
    private PvpExchangeDialog2 dialog;

    CloseDialogRunnable(PvpExchangeDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Main.getGame().hideTop();
    }
}
