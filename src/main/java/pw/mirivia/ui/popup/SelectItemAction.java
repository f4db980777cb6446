package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.BonusData;

/**
 * Runnable that shows a notice with the description of the first BonusData in the list; the list
 * must hold at least one entry.
 */
final class SelectItemAction implements Runnable {
    private DailyBonusDialog dialog;
    private Array items;

    SelectItemAction(DailyBonusDialog dialog, Array items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final void run() {
        Main.getGame().showNotice(((BonusData) items.get(0)).getDescription());
    }
}
