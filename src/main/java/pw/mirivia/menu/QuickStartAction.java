/*
 * Quick-start action for one listed server. It turns reconnect off, clears the stored server and
 * goes straight to level options.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

final class QuickStartAction
        implements Runnable {

    QuickStartAction(ServerListScreen screen, GameServer server) {
        this.screen = screen;
        this.server = server;
    }

    @Override
    public final void run() {
        Main.getSettings().setReconnect(false);
        Main.getSettings().clearServer();
        // Stores back the clan password already held for this server id, so no new password is
        // entered on this path.
        Main.getSettings().setClanHousePassword(this.server.getId(), Main.getSettings().getClanHousePasswordFor(this.server.getId()));
        Main.getScreens().showLevelOptions(this.server, false);
    }

    private ServerListScreen screen;
    private GameServer server;
}
