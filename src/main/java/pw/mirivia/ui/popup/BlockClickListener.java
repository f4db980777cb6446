/*
 * PvpExchangeDialog2 attaches this click listener to its panel, and its clicked callback performs
 * no action and does not read the stored dialog.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BlockClickListener extends ClickListener {
    private PvpExchangeDialog2 dialog;

    BlockClickListener(PvpExchangeDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
