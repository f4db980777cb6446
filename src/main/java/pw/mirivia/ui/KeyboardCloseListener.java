/*
 * Receives the result of the text-input dialog that TapKeyboardListener opens: submitted text
 * replaces the field's text, and both submit and cancel hide the loading indicator.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;

final class KeyboardCloseListener implements com.badlogic.gdx.Input.TextInputListener {
    private TapKeyboardListener listener;

    KeyboardCloseListener(TapKeyboardListener listener) { this.listener = listener; }

    @Override
    public final void input(String text) {
        listener.field.setText(text);
        canceled();
    }

    @Override
    public final void canceled() {
        Main.getGame().hideLoading();
    }
}
