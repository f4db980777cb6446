/*
 * Click handler for a SkinEditPage's password row. A click anywhere on the row moves the stage's
 * keyboard focus to the page's password field, so typing starts.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BasePasswordClickListener extends ClickListener {
    private SkinEditPage screen;

    BasePasswordClickListener(SkinEditPage screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.stage.setKeyboardFocus(screen.passwordField);
    }
}
