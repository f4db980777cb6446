/*
 * Press action for a server's normal-width list button. It turns reconnect off, clears the stored
 * server and shows that server's details.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

final class SelectGameAction
        implements Runnable {

    SelectGameAction(ServerListScreen screen, GameServer server) {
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
