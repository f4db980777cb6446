package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.BonusData;

/**
 * Selects the third bonus card
 */
final class SelectThirdBonusTask implements Runnable {

    private DailyBonusDialog dialog;
    private Array bonuses;

    /**
     * Stores the dialog and the bonus list
     * @param dialog Dialog box
     * @param bonuses list of card data
     */
    SelectThirdBonusTask(final DailyBonusDialog dialog, final Array bonuses) {
        this.dialog = dialog;
        this.bonuses = bonuses;
    }

    /**
     * Selects third bonus
     */
    @Override
    public final void run() {
        // Assumes the list holds at least three entries and passes the third entry's description.
        Main.getGame().showNotice(((BonusData) bonuses.get(2)).getDescription());
    }
}
