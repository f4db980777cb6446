/*
 * Writes the text field's contents into the settings' preview name and reads the stored name back
 * into the field. The field thus shows whatever the settings hold after the write, and the caret
 * then moves past the last character.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;

public final class TextFieldSync implements Runnable {
    private TextInputField textField;
    public TextFieldSync(TextInputField textField) {
        this.textField = textField;
    }
    @Override
    public final void run() {
        Main.getSettings().setPreviewName(textField.getText());
        textField.setText(Main.getSettings().getPreviewName());
        textField.setCursorPosition(textField.getText().length());
    }
}
