/*
 * Click listener that holds a StickerMenu reference; its clicked handler takes no action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelClickListener2 extends ClickListener {

    private StickerMenu owner;

    PanelClickListener2(final StickerMenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(final InputEvent event, float x, float y) {

    }
}
