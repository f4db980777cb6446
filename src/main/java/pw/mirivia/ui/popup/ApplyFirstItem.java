/*
 * Runnable that saves the first BonusData's bonus id as the daily offer choice, with the stored
 * donate id and password, when the list is non-empty; either way it sets the dialog to phase 1 and
 * brings it to the front.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.BonusData;

final class ApplyFirstItem implements Runnable {
    private DailyBonusDialog dialog;
    private Array items;

    ApplyFirstItem(DailyBonusDialog dialog, Array items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final void run() {
        if (items.size > 0) {
            Main.getProfile().saveDailyOfferChoice(Main.getSettings().getDonateId(), Main.getSettings().getDonatePassword(), ((BonusData) items.get(0)).getBonusId());
        }
        dialog.setPhase(1);
        dialog.toFront();
    }
}
