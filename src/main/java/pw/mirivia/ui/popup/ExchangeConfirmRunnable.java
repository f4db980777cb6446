/*
 * Yes action of the exchange confirmation. It sends the amount, hides the option and title views,
 * then shows a notice.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ExchangeConfirmRunnable implements Runnable {
    private ExchangeAmountRunnable exchange;

    ExchangeConfirmRunnable(ExchangeAmountRunnable exchange) {
        this.exchange = exchange;
    }

    @Override
    public void run() {
        // A points value of "15" is sent as "2215". A non-numeric points value throws before
        // anything is sent or hidden.
        Main.getServiceHub().getConnection().send("22" + String.valueOf(Integer.parseInt(exchange.points)));
        Main.getGame().hideOption();
        Main.getGame().hideTitle();
        Main.getServiceHub().getConnection().showNotice(Strings.PVP_CONVERT_START.get(), 2);
    }
}
