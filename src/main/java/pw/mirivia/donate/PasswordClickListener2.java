/*
 * A click anywhere on the password panel moves keyboard focus to the password field, so the whole
 * row works as its tap target.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PasswordClickListener2 extends ClickListener {

    private ClanPurchasingScreen screen;

    PasswordClickListener2 (final ClanPurchasingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked (InputEvent actor, float x, float y) {
        screen.stage.setKeyboardFocus(screen.passwordField);
    }

}
