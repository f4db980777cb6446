package pw.mirivia.ui;

import pw.mirivia.app.Main;

/**
 * Tells the game the field lost focus.
 */
final class KeyboardCloseListener implements com.badlogic.gdx.n {
    private TapKeyboardListener listener;

    KeyboardCloseListener(TapKeyboardListener listener) { this.listener = listener; }

    @Override
    public final void a() {
        Main.getGame().onFieldBlur();
    }
}
