/*
 * Press action of the exchange dialog's yes button: calls hideTitle() and then showGame() on the
 * game.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ExchangeBuyRunnable implements Runnable {
    private PvpExchangeDialog dialog;

    ExchangeBuyRunnable(PvpExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Main.getGame().hideTitle();
        Main.getGame().showGame();
    }
}
