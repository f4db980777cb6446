/*
 * Click listener attached to a MessageDialog's panel; its clicked handler is empty, so a click on
 * the panel starts no dialog action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class AbsorbClickListener extends ClickListener {
    private MessageDialog dialog;

    AbsorbClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
