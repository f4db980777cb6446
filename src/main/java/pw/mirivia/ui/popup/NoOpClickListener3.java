/*
 * Click listener with an empty clicked handler, built with a DailyBonusDialog; the touch tracking
 * it inherits from ClickListener still runs.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoOpClickListener3 extends ClickListener {
    private DailyBonusDialog dialog;

    NoOpClickListener3(DailyBonusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) { }
}
