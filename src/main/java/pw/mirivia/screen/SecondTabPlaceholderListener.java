/*
 * Click listener built with the sticker sort window; clicked has an empty body, so a click it
 * receives does nothing.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SecondTabPlaceholderListener extends ClickListener {

    private StickerSortWindow owner;

    SecondTabPlaceholderListener(StickerSortWindow galleryWindow) {
        this.owner = galleryWindow;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }

}
