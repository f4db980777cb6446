/*
 * Press action of the keybind dialog's back button; it closes the dialog through remove().
 */
package pw.mirivia.ui.popup;

final class CloseDialogAction implements Runnable {

    private KeybindDialog dialog;

    CloseDialogAction(KeybindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.remove();
    }
}
