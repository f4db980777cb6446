package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;
import pw.mirivia.resources.Strings;

/**
 * Press action for a server's icon in the list. It shows the bot description notice only when that
 * server reports ready.
 */
final class FlbotInfoAction
        implements Runnable {

    FlbotInfoAction(ServerListScreen screen, GameServer server) {
        this.screen = screen;
        this.server = server;
    }

    @Override
    public final void run() {
        // For servers that are not ready, pressing the icon does nothing.
        if (this.server.isReady()) {
            Main.getGame().showNotice(Strings.FLBOT_DESCRIPTION.get());
        }
    }

    private ServerListScreen screen;
    private GameServer server;
}
