/*
 * Click listener on the MessageDialog2 panel whose clicked handler does nothing, so a click on the
 * panel leaves the dialog open.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogBodyListener extends ClickListener {

    private MessageDialog2 dialog;

    DialogBodyListener(final MessageDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void clicked(final InputEvent event, float x, float y) {
    }
}
