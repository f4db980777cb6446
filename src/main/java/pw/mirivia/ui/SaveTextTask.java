/*
 * Saves the field's trimmed text under the given key in settings, then shows the settings' last
 * stored text value in the field.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;

public final class SaveTextTask implements Runnable {
    private String key;
    private TextInputField field;

    public SaveTextTask(TextInputField field, String key) {
        this.field = field;
        this.key = key;
    }

    @Override
    public final void run() {
        Main.getSettings().setTextValue(key, field.getText().trim());
        field.setText(Main.getSettings().getLastTextValue());
    }
}
