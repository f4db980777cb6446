/*
 * Removes its MessageDialog2 when the actor it listens on, the dialog's backdrop, is clicked; the
 * OK action is not run.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogDismissListener extends ClickListener {

    private MessageDialog2 dialog;

    DialogDismissListener(final MessageDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void clicked(final InputEvent event, float x, float y) {
        dialog.remove();
    }
}
