/*
 * Attached to a ConfirmDialog's panel. Its clicked handler is empty, so clicks on the panel start
 * no dialog action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmDialogBlockListener extends ClickListener {

    private ConfirmDialog dialog;

    ConfirmDialogBlockListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
