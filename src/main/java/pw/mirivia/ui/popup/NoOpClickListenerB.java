/*
 * Click listener for the keybind dialog's middle content panel; its clicked handler does nothing,
 * so a click there runs no action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoOpClickListenerB extends ClickListener {
    private KeybindDialog dialog;

    NoOpClickListenerB(KeybindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
