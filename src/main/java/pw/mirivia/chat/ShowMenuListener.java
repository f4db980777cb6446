/*
 * Opens the game menu on touch release. touchDown returns true unconditionally; scene2d delivers
 * the matching touchUp only to listeners that accepted the touch-down, so without it the menu
 * would never open.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;

final class ShowMenuListener extends ClickListener {

    private GameHud owner;

    ShowMenuListener(GameHud owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final boolean touchDown(final InputEvent event, final float x, final float y,
        final int pointer, final int button) {
        return true;
    }

    @Override
    public final void touchUp(final InputEvent event, final float x, final float y, final int pointer,
        final int button) {
        Main.getGame().showMenu();
    }
}
