/*
 * Click listener on the nick dropdown. It opens the slider, and when that slider is removed,
 * SetNickAction copies the stored name back into the panel's nick field.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

final class NickClickListener extends ClickListener {
    /** the panel it belongs to */
    final GameLobbyPanel panel;

    NickClickListener(GameLobbyPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, final float x, final float y) {
        Main.getGame().showSlider().setOnRemove(new SetNickAction(this));
    }
}
