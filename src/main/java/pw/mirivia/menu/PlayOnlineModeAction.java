package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

/**
 * Starts the game directly, without calling clearServer as the favourites action does.
 */
final class PlayOnlineModeAction implements Runnable {
    private OnlineListBuilder owner;
    private GameServer mode;

    PlayOnlineModeAction(OnlineListBuilder onlineListBuilder, GameServer GameServer) {
        owner=onlineListBuilder;
        mode=GameServer;
    }

    @Override
    public void run() {
        Main.getScreens().showDetails(mode);
    }
}
