/*
 * Click handler attached to the login dialog's title; a click there runs no action and leaves the
 * dialog open.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LoginGlowListener extends ClickListener {
    private LoginDialog owner;

    LoginGlowListener(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent entity, float x, float y) {}
}
