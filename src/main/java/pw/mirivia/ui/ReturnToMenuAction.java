package pw.mirivia.ui;

import pw.mirivia.cell.Config;

/**
 * Returns to the menu; the parent is kept but unused here.
 */
final class ReturnToMenuAction implements Runnable {
    private PasswordConfirmAction parent;

    ReturnToMenuAction(PasswordConfirmAction parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Config.returnToMenu();
    }
}
