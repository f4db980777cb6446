/*
 * Click listener that hides the game's text info display when its actor is clicked.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

final class OpenMenuListener extends ClickListener {
    private PlayerListWindow owner;

    OpenMenuListener(PlayerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Main.getGame().hideTextInfo();
    }
}
