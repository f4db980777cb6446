/*
 * Closes the coin shop dialog on click by removing it from its parent actor, with no other state
 * change.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseClickListener extends ClickListener {

    private CoinShopDialog window;

    CloseClickListener(CoinShopDialog popupWindow) {
        this.window = popupWindow;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        window.remove();
    }

}
