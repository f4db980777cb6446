/*
 * Refuses every character once the field holds 15. Unlike the clan prefix filter, it accepts
 * newlines below that limit.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;

final class NickLengthFilter implements TextFieldFilter {

    private CollectionScreen screen;

    NickLengthFilter(final CollectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean acceptChar(TextField textField, char c) {
        if (textField.getText().length() >= 15) {
            return false;
        }
        return true;
    }

}
