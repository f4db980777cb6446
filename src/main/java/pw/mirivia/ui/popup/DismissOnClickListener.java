/*
 * Click listener that claims every touch-down by returning true and stops the event when a click
 * completes, so the click is not passed on to listeners further along the event's path.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissOnClickListener extends ClickListener {
    private DailyBonusDialog dialog;

    DismissOnClickListener(DailyBonusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        event.stop();
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }
}
