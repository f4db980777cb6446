/*
 * Registered on AccountBannedDialog's glow backdrop; a click there runs the dialog's cancelAction.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BannedCancelClickListener extends ClickListener {
    private AccountBannedDialog dialog;

    BannedCancelClickListener(AccountBannedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // cancelAction is read at click time, and a null one makes the click do nothing.
        if (dialog.cancelAction != null) {
            dialog.cancelAction.run();
        }
    }
}
