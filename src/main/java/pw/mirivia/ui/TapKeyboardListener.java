package pw.mirivia.ui;

import com.badlogic.gdx.Gdx;
import pw.mirivia.app.Main;

/**
 * On tap the field is flagged for submit, its text selected, and the game told the field has
 * focus.
 */
final class TapKeyboardListener extends com.badlogic.gdx.scenes.scene2d.b.a_2 {
    private String label;
    private TextInputField field;

    TapKeyboardListener(TextInputField field, String label) {
        super(0.6f, 0.8f, 0.5f);
        this.field = field;
        this.label = label;
    }

    @Override
    public final boolean a() {
        field.pendingSubmit = true;
        field.selectAll();
        KeyboardCloseListener keyboardCloseListener = new KeyboardCloseListener(this);
        if (!field.isPasswordMode()) {
            field.getText();
        }
        Gdx.d.a(keyboardCloseListener);
        Main.getGame().onFieldFocus();
        return true;
    }
}
