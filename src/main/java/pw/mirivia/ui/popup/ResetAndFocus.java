/*
 * Runnable that trims the profile's bonuses, sets the dialog back to phase 0 and brings it to the
 * front.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ResetAndFocus implements Runnable {
    private DailyBonusDialog dialog;

    ResetAndFocus(DailyBonusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Main.getProfile().trimBonuses();
        dialog.setPhase(0);
        dialog.toFront();
    }
}
