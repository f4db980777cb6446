/*
 * Click handler on the stake dialog's dimmed backdrop; it runs the dialog's callback when one is
 * set, and otherwise a click there does nothing.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissListener extends ClickListener {
    private PvpStakeDialog dialog;

    DismissListener(PvpStakeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (dialog.callback != null) {
            dialog.callback.run();
        }
    }
}
