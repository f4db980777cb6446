package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

/**
 * Starts without the prepare step and joins the server at once.
 */
final class PlayOnlineModeNoSaveAction implements Runnable {
    private OnlineListBuilder owner;
    private GameServer mode;

    PlayOnlineModeNoSaveAction(OnlineListBuilder onlineListBuilder, GameServer GameServer) {
        owner=onlineListBuilder;
        mode=GameServer;
    }

    @Override
    public void run() {
        Main.getScreens().showLevelOptions(mode, false);
    }
}
