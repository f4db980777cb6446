/*
 * Capture listener on a TextInputField that adds two keyboard shortcuts: escape closes the
 * on-screen keyboard overlay, and releasing left control reports a space to the field's change
 * listener. Every other key falls through to ClickListener's handling.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import pw.mirivia.app.Main;

final class KeyShortcutListener extends ClickListener {
    private TextInputField textField;

    KeyShortcutListener(TextInputField textField) {
        this.textField = textField;
    }

    @Override
    public final boolean keyDown(InputEvent event, int keycode) {
        // escape
        if (keycode == 111) {
            Main.getOverlay().closeKeyboard();
            // Returning true marks the key as handled.
            return true;
        }
        return super.keyDown(event, keycode);
    }

    @Override
    public final boolean keyUp(InputEvent event, int keycode) {
        // left control
        if (keycode == 129) {
            if (textField.changeListener != null) {
                // Only the change listener is told; the field's text stays as it is.
                textField.changeListener.keyTyped(textField, (char) 32);
            }
        }
        return super.keyUp(event, keycode);
    }
}
