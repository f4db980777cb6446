/*
 * Receives the first key or mouse press after a binding button in the keybind dialog is pressed,
 * and applies it to that dialog's pending action slot. Escape or Back cancels the capture, Delete
 * or Forward Delete clears the slot, reserved keys are ignored while the capture keeps waiting,
 * and any other key or mouse button is stored. Each path that changes a binding saves the
 * bindings, removes this listener from the overlay, clears the pending action and button, and
 * repaints every binding button.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Input;

import pw.mirivia.app.Main;
import pw.mirivia.input.InputAction;

final class KeyCaptureListener extends com.badlogic.gdx.InputAdapter {

    private KeybindDialog dialog;

    KeyCaptureListener(KeybindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean keyDown(int keycode) {
        // These are checked before isReservedKey, so these two keys, though reserved, cancel the
        // capture instead of being ignored.
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            dialog.cancelPending();
            return true;
        }
        if (keycode == Input.Keys.FORWARD_DEL || keycode == Input.Keys.DEL) {
            Main.getSettings().getKeyBindings().clearBinding(dialog.pendingAction, dialog.pendingIndex);
            Main.getSettings().saveKeyBindings();
            dialog.removeKeyListener();
            dialog.pendingAction = null;
            dialog.pendingButton = null;
            dialog.refreshBindingButtons();
            return true;
        }
        // Reserved keys cannot be bound
        if (KeybindDialog.isReservedKey(keycode)) {
            // The listener stays registered, so the capture keeps waiting for an allowed key.
            return true;
        }
        Main.getSettings().getKeyBindings().setBinding(dialog.pendingAction, dialog.pendingIndex, keycode);
        Main.getSettings().saveKeyBindings();
        dialog.removeKeyListener();
        dialog.pendingAction = null;
        dialog.pendingButton = null;
        dialog.refreshBindingButtons();
        return true;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Side mouse buttons are remapped before being stored as custom codes
        int customCode = button == Input.Buttons.BACK ? 0 : (button == Input.Buttons.FORWARD ? 1 : button);
        // The back side button is stored as toCustomCode(0) and the forward one as
        // toCustomCode(1); other buttons pass their own number.
        Main.getSettings().getKeyBindings().setBinding(
                dialog.pendingAction, dialog.pendingIndex, InputAction.toCustomCode(customCode));
        Main.getSettings().saveKeyBindings();
        dialog.removeKeyListener();
        dialog.pendingAction = null;
        dialog.pendingButton = null;
        dialog.refreshBindingButtons();
        return true;
    }
}
