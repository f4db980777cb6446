package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.BonusData;

/**
 * Selects the second bonus card
 */
final class SelectSecondBonusTask implements Runnable {

    private DailyBonusDialog dialog;
    private Array bonuses;

    /**
     * Stores the dialog and the bonus list
     * @param dialog Dialog box
     * @param bonuses list of card data
     */
    SelectSecondBonusTask(final DailyBonusDialog dialog, final Array bonuses) {
        this.dialog = dialog;
        this.bonuses = bonuses;
    }

    /**
     * Selects second bonus
     */
    @Override
    public final void run() {
        // Assumes the list holds at least two entries and passes the second entry's description.
        Main.getGame().showNotice(((BonusData) bonuses.get(1)).getDescription());
    }
}
