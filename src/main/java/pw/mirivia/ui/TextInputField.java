/*
 * libGDX TextField with a knob drawable for cursor and selection, '*' masking and a submit hook.
 * The constructor installs TextFieldKeyListener as the real listener and adds long-press and
 * shortcut capture listeners. setTextFieldListener is redirected into changeListener, and both
 * installed listeners forward keys to it. Typing sets pendingSubmit, and the next focus move runs
 * the submit action.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import pw.mirivia.resources.FontStyle;

import static pw.mirivia.resources.GameTexture.KNOB;

public final class TextInputField extends TextField {
    private Runnable submitAction;
    /**
     * Seconds since a password character was last unmasked; act re-masks the field once this
     * passes one second.
     */
    float blinkTimer;
    /**
     * Set by typing or a long press, and cleared only after a submit action has run.
     */
    boolean pendingSubmit;
    TextFieldListener changeListener;

    @SuppressWarnings("SameParameterValue")
    public TextInputField(String text, FontStyle font, Color color, String prompt) {
        this(text, font, color, prompt, false);
    }

    public TextInputField(String text, FontStyle font, Color color, String prompt, boolean password) {
        super((text != null) ? text : "",
                new TextFieldStyle(font.getFont(), color, new Image(KNOB.getRegion()).getDrawable(), new Image(KNOB.getRegion()).getDrawable(), null));
        setPasswordCharacter('*');
        setPasswordMode(password);
        super.setTextFieldListener(new TextFieldKeyListener(this, password));
        addCaptureListener(new TapKeyboardListener(this, prompt));
        addCaptureListener(new KeyShortcutListener(this));
    }

    @Override
    public final void act(float delta) {
        blinkTimer += delta;
        // mask the shown password character again after a second
        if (isPasswordMode()) {
            if (blinkTimer != 0 && blinkTimer > 1f) {
                // Setting the same mode again makes TextField rebuild displayText, which turns the
                // shown character back into '*'.
                setPasswordMode(isPasswordMode());
                blinkTimer = 0;
            }
        }
        super.act(delta);
    }

    @Override
    public final void next(boolean up) {
        if (pendingSubmit) {
            submit();
        }
        super.next(up);
    }

    public final boolean isPendingSubmit() {
        return pendingSubmit;
    }

    final CharSequence getDisplayText() {
        return displayText;
    }

    final void setDisplayText(CharSequence displayText) {
        this.displayText = displayText;
    }

    public final void setOnSubmit(Runnable on) {
        this.submitAction = on;
    }

    @Override
    public final void setTextFieldListener(TextFieldListener textFieldListener) {
        this.changeListener = textFieldListener;
    }

    public final void submit() {
        if (submitAction != null) {
            // With no submit action set, pendingSubmit stays true.
            submitAction.run();
            this.pendingSubmit = false;
        }
    }
}
