/*
 * Click listener built with the coin shop dialog; its clicked method is empty, so clicks it
 * receives trigger nothing.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ThirdPlaceholderClickListener extends ClickListener {

    private CoinShopDialog window;

    ThirdPlaceholderClickListener(CoinShopDialog popupWindow) {
        this.window = popupWindow;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }

}
