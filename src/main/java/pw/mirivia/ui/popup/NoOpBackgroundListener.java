/*
 * Click listener with an empty clicked handler; ResultPopup attaches it to its inner window.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoOpBackgroundListener extends ClickListener {
    private ResultPopup popup;

    NoOpBackgroundListener(ResultPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) { }
}
