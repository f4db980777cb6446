/*
 * Attached to a ConfirmDialog's backdrop. On each click it reads the public dismissAction field at
 * that moment and runs it if it is not null.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmDialogDismissListener extends ClickListener {

    private ConfirmDialog dialog;

    ConfirmDialogDismissListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (dialog.dismissAction != null) {
            dialog.dismissAction.run();
        }
    }
}
