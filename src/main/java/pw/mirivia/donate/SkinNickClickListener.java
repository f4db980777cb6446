/*
 * Click handler for a SkinEditScreen's nick row. A click anywhere on the row moves the stage's
 * keyboard focus to the screen's nick field.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SkinNickClickListener extends ClickListener {
    private SkinEditScreen screen;

    SkinNickClickListener(SkinEditScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.stage.setKeyboardFocus(screen.nickField);
    }
}
