/*
 * Press action of the exchange dialog's next-time button; it only calls hideTitle() on the game.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ExchangeNextTimeRunnable implements Runnable {
    private PvpExchangeDialog dialog;

    ExchangeNextTimeRunnable(PvpExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Main.getGame().hideTitle();
    }
}
