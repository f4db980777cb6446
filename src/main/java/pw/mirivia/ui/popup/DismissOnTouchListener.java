/*
 * Click listener that stops the event both at touch-down and at click, while still returning true
 * from touchDown so it keeps receiving the rest of that touch.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissOnTouchListener extends ClickListener {
    private DailyBonusDialog dialog;

    DismissOnTouchListener(DailyBonusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        event.stop();
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        event.stop();
        return true;
    }
}
