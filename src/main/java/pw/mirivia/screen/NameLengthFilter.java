/*
 * Caps the name field at 15 characters: a character is accepted only while the current text is
 * shorter than 15, so 14 characters still take one more.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NameLengthFilter implements TextField.TextFieldFilter {

    private SkinTestDialog dialog;

    NameLengthFilter(SkinTestDialog skinTestWindow) {
        this.dialog = skinTestWindow;
    }

    @Override
    public final boolean acceptChar(TextField textField, char c) {
        // The check runs before the character is added, so text already at 15 rejects every
        // further character.
        if (textField.getText().length() < 15) {
            return true;
        }
        return false;
    }
}
