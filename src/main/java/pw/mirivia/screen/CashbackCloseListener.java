/*
 * Click handler on the cashback dialog's dark backdrop; a click anywhere on it removes the whole
 * dialog from its parent.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CashbackCloseListener extends ClickListener {
    private CashbackDialog owner;

    CashbackCloseListener(CashbackDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent entity, float x, float y) {
        this.owner.remove();
    }
}
