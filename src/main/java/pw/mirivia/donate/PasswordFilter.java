/*
 * Refuses newlines, and refuses every character once the text is longer than 10. Because the test
 * is strictly greater than 10, a character is still accepted at length 10, so the text can reach
 * 11.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;

final class PasswordFilter implements TextFieldFilter {

    private ClanPurchasingScreen screen;

    PasswordFilter(final ClanPurchasingScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean acceptChar(TextField textField, char c) {
        if (textField.getText().length() > 10) {
            return false;
        }
        if (c == '\n') {
            return false;
        }
        return true;
    }
}
