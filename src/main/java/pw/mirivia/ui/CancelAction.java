/*
 * Runnable that shows the menu; SubmitAction posts it to the main thread.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;

final class CancelAction implements Runnable {
    private SubmitAction parent;

    CancelAction(SubmitAction parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Main.getGame().showMenu();
    }
}
