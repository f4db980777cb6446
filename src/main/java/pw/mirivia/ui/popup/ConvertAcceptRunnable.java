/*
 * Last step of a points conversion: it sends a command to the payments service, hides the option
 * and top layers, then shows a start notice.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ConvertAcceptRunnable implements Runnable {
    private ConvertConfirmPrompt confirm;

    ConvertAcceptRunnable(ConvertConfirmPrompt confirm) {
        this.confirm = confirm;
    }

    @Override
    public final void run() {
        // The command is "23" followed by the chosen amount parsed back to an int, so "25" gives
        // "2325". A non-numeric pointsText throws NumberFormatException before anything is sent or
        // hidden.
        Main.getServiceHub().getPayments().sendCommand("23".concat(String.valueOf(Integer.parseInt(this.confirm.option.pointsText))));
        Main.getGame().hideOption();
        Main.getGame().hideTop();
        Main.getServiceHub().getPayments().showMessage(Strings.PVP_CONVERT_START.getText(), 2);
    }
}
