package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

/**
 * Handles the clicking of the glow image to close the dialog box
 */
final class CloseDialogListener extends ClickListener {

    private DailyBonusDialog dialog;

    /**
     * Creates a reference to the parent panel
     * @param dialog Dialog box
     */
    CloseDialogListener(final DailyBonusDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Hides the dialog
     * @param event event
     * @param x x coordinate
     * @param y y coordinate
     */
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // Hides the dialog but leaves it in the stage; the closed state is recorded in settings.
        dialog.setVisible(false);
        Main.getSettings().setConnected(true);
    }
}
