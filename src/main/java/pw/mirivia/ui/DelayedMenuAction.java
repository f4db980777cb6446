/*
 * Runnable that restarts the screens; SubmitAction schedules it one second after sending a login.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;

final class DelayedMenuAction implements Runnable {
    private SubmitAction parent;

    DelayedMenuAction(SubmitAction parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Main.getScreens().restart();
    }
}
