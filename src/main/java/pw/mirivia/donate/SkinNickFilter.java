/*
 * Input filter for the nick field that refuses newline characters and stops accepting characters
 * at a length limit.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class SkinNickFilter implements TextField.TextFieldFilter {
    private SkinEditScreen screen;

    SkinNickFilter(SkinEditScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean acceptChar(TextField field, char c) {
        // Checked before the character is added, so the field stops at 15 characters, the longest
        // nick SkinSaveTask accepts.
        if (field.getText().length() >= 15) {
            return false;
        }
        if (c == '\n') {
            return false;
        }
        return true;
    }
}
