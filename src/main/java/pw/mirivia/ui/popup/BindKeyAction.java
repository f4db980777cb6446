/*
 * Starts capturing a new binding for one action slot when that slot's button in the keybind dialog
 * is pressed. It records the action, slot index and button as the dialog's pending state and shows
 * the press prompt on the button. It then registers a KeyCaptureListener on the overlay, which
 * reads that state to store the next key or mouse button.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.input.InputAction;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.TextLabel;

final class BindKeyAction implements Runnable {
    private KeybindDialog dialog;

    private InputAction action;
    private int index;
    private TextLabel button;

    BindKeyAction(KeybindDialog dialog, InputAction action, int index, TextLabel button) {
        this.dialog = dialog;
        this.action = action;
        this.index = index;
        this.button = button;
    }

    @Override
    public void run() {
        // Any earlier capture ends first: its listener is unregistered and its button gets its key
        // name back, so two captures never wait at once.
        dialog.cancelPending();
        dialog.pendingAction = action;
        dialog.pendingIndex = index;
        dialog.pendingButton = button;
        button.setText(Strings.KEYBIND_PRESS.getText());
        dialog.keyListener = new KeyCaptureListener(dialog);
        Main.getOverlay().addKeyListener(dialog.keyListener);
    }
}
