package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Clicking calls remove() on the target settings screen, whatever x and y the click landed on.
 */
final class RemoveActorListener extends ClickListener {
    private SettingsScreen target;

    RemoveActorListener(SettingsScreen target) {
        this.target = target;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.target.remove();
    }
}
