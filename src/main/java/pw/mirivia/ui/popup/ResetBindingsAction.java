/*
 * Restores the default key bindings when the keybind dialog's reset button is pressed. It cancels
 * any running capture first, which removes its listener and the prompt text, then resets and saves
 * the bindings and repaints every slot button.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.input.DefaultKeybinds;

final class ResetBindingsAction implements Runnable {

    private KeybindDialog dialog;

    ResetBindingsAction(KeybindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.cancelPending();
        Main.getSettings().getKeyBindings().resetToDefaults(DefaultKeybinds.DEFAULTS);
        Main.getSettings().saveKeyBindings();
        dialog.refreshBindingButtons();
    }
}
