/*
 * Click listener that removes the owning SkinSelectPanel; in skin mode onBuilt attaches it to the
 * panel's bottom decoration.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissButtonListener extends ClickListener {

    private SkinSelectPanel owner;

    DismissButtonListener(final SkinSelectPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(final InputEvent event, float x, float y) {
        owner.remove();
    }
}
