/*
 * Closes the keybind dialog on any click of the actor it is attached to, the full-screen dimmer;
 * remove() also cancels a pending capture.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogCloseListener extends ClickListener {

    private KeybindDialog dialog;

    DialogCloseListener(KeybindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.remove();
    }
}
