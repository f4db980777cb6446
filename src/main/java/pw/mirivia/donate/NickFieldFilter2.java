/*
 * Filters the clan prefix field. Once the text holds 15 characters, every further character is
 * refused; a newline is always refused, so Enter adds nothing.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;

final class NickFieldFilter2 implements TextFieldFilter {

    private ClanPurchasingScreen screen;

    NickFieldFilter2(final ClanPurchasingScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean acceptChar(TextField textField, char c) {
        if (textField.getText().length() >= 15) {
            return false;
        }
        if (c == '\n') {
            return false;
        }
        return true;
    }

}
