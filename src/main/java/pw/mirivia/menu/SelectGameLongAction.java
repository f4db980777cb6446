/*
 * Press action for a server's wide-layout list button. It does the same as SelectGameAction:
 * reconnect off, stored server cleared, details shown.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

final class SelectGameLongAction
        implements Runnable {

    SelectGameLongAction(ServerListScreen screen, GameServer server) {
        this.screen = screen;
        this.server = server;
    }

    @Override
    public final void run() {
        Main.getSettings().setReconnect(false);
        Main.getSettings().clearServer();
        Main.getScreens().showDetails(this.server);
    }

    private ServerListScreen screen;
    private GameServer server;
}
