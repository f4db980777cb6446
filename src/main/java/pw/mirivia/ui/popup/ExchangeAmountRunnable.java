/*
 * Press action for one amount button in the exchange dialog. It opens a yes/no dialog with the
 * exchange title and no message, and passes this runnable to the yes and no actions so they can
 * read the chosen amount from points.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ExchangeAmountRunnable implements Runnable {
    private PvpExchangeDialog dialog;
    final String points;

    ExchangeAmountRunnable(PvpExchangeDialog dialog, String points) {
        this.dialog = dialog;
        this.points = points;
    }

    @Override
    public void run() {
        Main.getGame().showDialog(
                Strings.PVP_CONVERT_TITLE.get(),
                null,
                Strings.YES.get(),
                Strings.NO.get(),
                new ExchangeConfirmRunnable(this),
                new ExchangeCancelRunnable(this),
                null);
    }
}
