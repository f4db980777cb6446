package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

/**
 * Title link handler that closes the panel and clears the game's reference to it.
 */
final class CloseMenuListener extends ClickListener {

    private SkinSelectPanel owner;

    CloseMenuListener(final SkinSelectPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(final InputEvent event, float x, float y) {
        owner.remove();
        Main.getGame().hideSidePanel();
    }
}
