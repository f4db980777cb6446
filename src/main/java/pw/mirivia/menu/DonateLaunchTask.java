/*
 * Runnable that moves its work to a background thread: run starts a DonateTask, which reads this
 * object's screen and button fields.
 */
package pw.mirivia.menu;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.ui.IconButton;

final class DonateLaunchTask
        implements Runnable {

    DonateLaunchTask(ServerLobbyScreen screen, IconButton button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void run() {
        ThreadUtil.runAsync(new DonateTask(this));
    }

    final ServerLobbyScreen screen;
    final IconButton button;
}
