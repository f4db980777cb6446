/*
 * Input filter for the page's password field that refuses newline characters and stops accepting
 * characters once the text passes a length limit.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class BasePasswordFilter implements TextField.TextFieldFilter {
    private SkinEditPage screen;

    BasePasswordFilter(SkinEditPage screen) {
        this.screen = screen;
    }

    @Override
    public final boolean acceptChar(TextField field, char c) {
        // The length is checked before the new character is added. At 10 characters one more is
        // still accepted, and at 11 every character is refused.
        if (field.getText().length() > 10) {
            return false;
        }
        if (c == '\n') {
            return false;
        }
        return true;
    }
}
