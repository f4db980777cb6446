/*
 * Click listener for the keybind dialog's title bar; its clicked handler does nothing, so a click
 * there runs no action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoOpClickListenerA extends ClickListener {
    private KeybindDialog dialog;

    NoOpClickListenerA(KeybindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
