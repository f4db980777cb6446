/*
 * Click listener that holds a StickerMenu reference; its clicked handler takes no action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelTouchListener extends ClickListener {

    private StickerMenu owner;

    PanelTouchListener(final StickerMenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(final InputEvent event, float x, float y) {

    }
}
