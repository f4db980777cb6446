/*
 * Listener that TextInputField installs: each typed key marks the field for submit, and tab,
 * newline or return move focus through next, which submits. In password mode the printable
 * character just typed is briefly shown unmasked.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class TextFieldKeyListener implements TextField.TextFieldListener {
    private boolean passwordMode;
    private TextInputField field;

    TextFieldKeyListener(TextInputField field, boolean passwordMode) {
        this.field = field;
        this.passwordMode = passwordMode;
    }

    @Override
    public final void keyTyped(TextField textField, char c) {
        field.pendingSubmit = true;
        if (c != '\t' && c != '\n' && c != '\r') {
            // in password mode show the typed character for a moment
            if (passwordMode && c > 32 && c != 127) {
                if (field.getDisplayText().length() == 0) {
                    field.setDisplayText(String.valueOf(c));
                } else {
                    // The listener runs after insertion, so the mask already has its new length
                    // and the cursor sits just past the character: typing 'c' after "ab" gives
                    // mask "***", cursor 3, and "**" + "c" + "" = "**c".
                    field.setDisplayText(field.getDisplayText().subSequence(0, textField.getCursorPosition() - 1)
                            + String.valueOf(c)
                            + field.getDisplayText().subSequence(textField.getCursorPosition(), field.getDisplayText().length()));
                }
                // Restarts the count that act uses to mask the character again.
                field.blinkTimer = 0.000_001f;
            }
        } else {
            field.next(false);
        }
        if (field.changeListener != null) {
            field.changeListener.keyTyped(textField, c);
        }
    }
}
