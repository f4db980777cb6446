package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Listener that ends clicks on the overlay; the owner is kept but never read.
 */
final class ClickBlocker extends ClickListener {
    private MessageOverlay owner;

    ClickBlocker(final MessageOverlay owner) {
        this.owner = owner;
    }

    // Consumes clicks so they do not reach actors below the overlay.
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
    }
}
