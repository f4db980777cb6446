/*
 * Click listener that gives keyboard focus to the upgrade screen's nick field.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NickClickListener3 extends ClickListener {

    private SkinUpgradeScreen screen;

    NickClickListener3(SkinUpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The listener sits on the whole nick panel, so a click anywhere on the panel focuses the
        // field.
        screen.stage.setKeyboardFocus(screen.nickField);
    }
}
