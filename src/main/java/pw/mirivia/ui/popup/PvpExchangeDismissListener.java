/*
 * Click listener attached to the exchange dialog's dimmed backdrop. It holds the dialog and reads
 * its onDismiss field when clicked.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PvpExchangeDismissListener extends ClickListener {

    private PvpExchangeDialog dialog;

    PvpExchangeDismissListener(PvpExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Runnable dismissAction = dialog.onDismiss;
    }
}
