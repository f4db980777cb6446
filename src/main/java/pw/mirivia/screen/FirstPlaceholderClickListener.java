/*
 * Click listener built with the coin shop dialog whose clicked method does nothing, so a click it
 * receives triggers no action.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FirstPlaceholderClickListener extends ClickListener {

    private CoinShopDialog window;

    FirstPlaceholderClickListener(CoinShopDialog popupWindow) {
        this.window = popupWindow;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }

}
