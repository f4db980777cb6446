package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Array;

import java.util.Objects;

import pw.mirivia.nicks.BonusData;

/**
 * Reveals the first set of bonus control buttons
 */
final class ShowBonusControlsTask implements Runnable {

    private DailyBonusDialog dialog;
    private Array bonuses;

    /**
     * Stores the dialog and the bonus list
     * @param dialog Dialog box
     * @param bonuses list of card data
     */
    ShowBonusControlsTask(final DailyBonusDialog dialog, final Array bonuses) {
        this.dialog = dialog;
        this.bonuses = bonuses;
    }

    /**
     * Reveals the claim button (unless the bonus is of type "adv") and the sign image
     */
    @Override
    public final void run() {
        // A bonus of type "adv" never shows a claim button, but its sign is still shown below.
        if (!Objects.equals(((BonusData) bonuses.get(0)).getType(), "adv")) {
            dialog.claimButton1.setVisible(true);
            dialog.claimBackground1.setVisible(true);
        }
        dialog.signImage1.setVisible(true);
    }
}
