/*
 * Click handler on the login dialog's dark backdrop; a click removes the whole login dialog from
 * its parent.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LoginCloseListener extends ClickListener {
    private LoginDialog owner;

    LoginCloseListener(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent entity, float x, float y) {
        this.owner.remove();
    }
}
