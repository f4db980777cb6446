/*
 * Click handler on the cashback dialog's panel; a click runs no action and leaves the dialog open.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CashbackPanelListener extends ClickListener {
    private CashbackDialog owner;

    CashbackPanelListener(CashbackDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent entity, float x, float y) {}
}
