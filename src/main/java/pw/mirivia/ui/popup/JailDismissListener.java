/*
 * Click handler on the jail dialog's dimmed backdrop; it runs the dialog's secondaryCallback, the
 * cancel listener passed to the first constructor, and does nothing when that is null.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class JailDismissListener extends ClickListener {
    private JailDialog dialog;

    JailDismissListener(JailDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (dialog.secondaryCallback != null) {
            dialog.secondaryCallback.run();
        }
    }
}
