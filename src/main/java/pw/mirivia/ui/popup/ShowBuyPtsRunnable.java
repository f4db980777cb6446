/*
 * Hides the top layer and then calls showGame; it is bound to the convert button, which is shown
 * only for a zero balance.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ShowBuyPtsRunnable implements Runnable {
    private PvpExchangeDialog2 dialog;

    ShowBuyPtsRunnable(PvpExchangeDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Main.getGame().hideTop();
        Main.getGame().showGame();
    }
}
