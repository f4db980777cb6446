/*
 * Click handler on the cashback dialog's title; a click runs no action, so the dialog stays open.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CashbackFrameListener extends ClickListener {
    private CashbackDialog owner;

    CashbackFrameListener(CashbackDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent entity, float x, float y) {}
}
