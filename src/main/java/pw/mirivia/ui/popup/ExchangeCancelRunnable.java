/*
 * No action of the exchange confirmation dialog: calls hideOption() on the game and sends nothing.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ExchangeCancelRunnable implements Runnable {
    private ExchangeAmountRunnable exchange;

    ExchangeCancelRunnable(ExchangeAmountRunnable exchange) {
        this.exchange = exchange;
    }

    @Override
    public void run() {
        Main.getGame().hideOption();
    }
}
