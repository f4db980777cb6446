/*
 * Listens for clicks on the dialog's full-screen backdrop. Its handler only copies the dialog's
 * onDismiss callback, which the dialog constructor sets to null, into a local.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissClickListener2 extends ClickListener {
    private PvpExchangeDialog2 dialog;

    DismissClickListener2(PvpExchangeDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Runnable dismissAction = this.dialog.onDismiss;
    }
}
