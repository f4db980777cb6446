/*
 * Attached to the exchange dialog's panel. Its clicked handler is empty, so clicks on the panel
 * start no dialog action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PvpExchangeBlockListener extends ClickListener {

    private PvpExchangeDialog dialog;

    PvpExchangeBlockListener(PvpExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
