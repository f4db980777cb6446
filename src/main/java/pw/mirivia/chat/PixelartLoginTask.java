/*
 * Runnable that opens the game menu; PixelartToggleTask passes it as the dialog action for users
 * without an account.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class PixelartLoginTask implements Runnable {
    private PixelartToggleTask toggle;

    PixelartLoginTask(PixelartToggleTask task) {
        this.toggle = task;
    }

    @Override
    public final void run() {
        Main.getGame().showMenu();
    }
}
