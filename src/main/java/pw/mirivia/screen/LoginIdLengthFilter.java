/*
 * Caps typed donate-ID input at 10 characters by checking the length before insertion: at 9 a
 * character is accepted, at 10 it is refused.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;

final class LoginIdLengthFilter implements TextFieldFilter {
    private LoginDialog owner;

    LoginIdLengthFilter(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean acceptChar(TextField field, char input) {
        return field.getText().length() < 10;
    }
}
