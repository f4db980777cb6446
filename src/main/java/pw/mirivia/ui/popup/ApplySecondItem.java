/*
 * Runnable that saves the bonus id of the BonusData at index 1 as the daily offer choice when the
 * list holds at least two entries; either way it sets the dialog to phase 1 and brings it to the
 * front.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.BonusData;

final class ApplySecondItem implements Runnable {
    private DailyBonusDialog dialog;
    private Array items;

    ApplySecondItem(DailyBonusDialog dialog, Array items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final void run() {
        if (items.size > 1) {
            Main.getProfile().saveDailyOfferChoice(Main.getSettings().getDonateId(), Main.getSettings().getDonatePassword(), ((BonusData) items.get(1)).getBonusId());
        }
        dialog.setPhase(1);
        dialog.toFront();
    }
}
