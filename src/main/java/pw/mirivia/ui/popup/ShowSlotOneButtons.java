/*
 * Runnable that always shows signImage2 and, unless the item at index 1 has type "adv", also shows
 * claimButton2 and claimBackground2; a null type counts as not "adv". The list must hold at least
 * two entries.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Array;

import java.util.Objects;

import pw.mirivia.nicks.BonusData;

final class ShowSlotOneButtons implements Runnable {
    private DailyBonusDialog dialog;
    private Array items;

    ShowSlotOneButtons(DailyBonusDialog dialog, Array items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final void run() {
        if (!Objects.equals(((BonusData) items.get(1)).getType(), "adv")) {
            dialog.claimButton2.setVisible(true);
            dialog.claimBackground2.setVisible(true);
        }
        dialog.signImage2.setVisible(true);
    }
}
