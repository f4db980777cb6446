/*
 * Click listener whose click runs nothing. It still takes part in touch handling through its
 * ClickListener base.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoOpClickListener extends ClickListener {
    private PlayerListWindow owner;

    NoOpClickListener(PlayerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
