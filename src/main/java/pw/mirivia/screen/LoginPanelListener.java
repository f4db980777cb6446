/*
 * Click handler on the login dialog's panel; a click runs no action and leaves the dialog open.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LoginPanelListener extends ClickListener {
    private LoginDialog owner;

    LoginPanelListener(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent entity, float x, float y) {}
}
