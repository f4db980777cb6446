/*
 * Press action that runs a JoinTask on a background thread; the task reads this trigger's screen
 * field.
 */
package pw.mirivia.menu;

import pw.mirivia.app.ThreadUtil;

final class JoinTrigger
        implements Runnable {

    JoinTrigger(ServerLobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        ThreadUtil.runAsync(new JoinTask(this));
    }

    final ServerLobbyScreen screen;
}
