/*
 * Gesture listener for a long press on a TextInputField: it selects the field's text and opens the
 * platform text-input dialog titled with the prompt, and the dialog's result goes to
 * KeyboardCloseListener.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.Gdx;
import pw.mirivia.app.Main;

final class TapKeyboardListener extends com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener {
    private String label;
    TextInputField field;

    TapKeyboardListener(TextInputField field, String label) {
        // The ActorGestureListener arguments are a 20 px half tap square, a 0.6 s tap count
        // interval, a 0.8 s long-press duration and a 0.5 s max fling delay.
        super(20, 0.6f, 0.8f, 0.5f);
        this.field = field;
        this.label = label;
    }

    @Override
    public final boolean longPress(com.badlogic.gdx.scenes.scene2d.Actor actor, float x, float y) {
        field.pendingSubmit = true;
        field.selectAll();
        KeyboardCloseListener keyboardCloseListener = new KeyboardCloseListener(this);
        String text = "";
        // Password fields open the dialog empty so the password is never shown in plain text.
        if (!field.isPasswordMode()) {
            text = field.getText();
        }
        Gdx.input.getTextInput(keyboardCloseListener, label, text, "");
        Main.getGame().showMenuDialogFlag(true);
        return true;
    }
}
