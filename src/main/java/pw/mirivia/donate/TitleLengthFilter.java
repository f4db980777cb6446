/*
 * Input filter for the skin edit screen that limits title length and rejects newlines.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class TitleLengthFilter implements TextField.TextFieldFilter {

    private SkinEditScreen purchasingScreen;

    TitleLengthFilter(SkinEditScreen purchasingScreen) {
        this.purchasingScreen = purchasingScreen;
    }

    @Override
    public final boolean acceptChar(TextField textField, char c) {
        // Rejects a character only once the text is longer than 10. Text of length 10 still
        // accepts one more, so the field can reach 11 characters.
        if (textField.getText().length() > 10)
            return false;
        if (c == '\n')
            return false;
        return true;
    }
}
