/*
 * Click listener attached to a MessageDialog's glow backdrop; each click runs the dialog's
 * closeAction when one was given and does nothing when it is null.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissClickListener extends ClickListener {
    private MessageDialog dialog;

    DismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (dialog.closeAction != null) {
            dialog.closeAction.run();
        }
    }
}
