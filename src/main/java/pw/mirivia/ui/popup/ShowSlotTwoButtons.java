/*
 * Runnable that always shows signImage3 and, unless the item at index 2 has type "adv", also shows
 * claimButton3 and claimBackground3; a null type counts as not "adv". The list must hold at least
 * three entries.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Array;

import java.util.Objects;

import pw.mirivia.nicks.BonusData;

final class ShowSlotTwoButtons implements Runnable {
    private DailyBonusDialog dialog;
    private Array items;

    ShowSlotTwoButtons(DailyBonusDialog dialog, Array items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final void run() {
        if (!Objects.equals(((BonusData) items.get(2)).getType(), "adv")) {
            dialog.claimButton3.setVisible(true);
            dialog.claimBackground3.setVisible(true);
        }
        dialog.signImage3.setVisible(true);
    }
}
