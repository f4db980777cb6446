/*
 * Runnable that restarts the screens; PasswordConfirmAction schedules it 1000 ms after sending a
 * login with the entered password.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;

final class ReturnToMenuAction implements Runnable {
    private PasswordConfirmAction parent;

    ReturnToMenuAction(PasswordConfirmAction parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Main.getScreens().restart();
    }
}
