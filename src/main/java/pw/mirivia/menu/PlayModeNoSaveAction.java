package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

/**
 * Same as PlayModeAction, but joins the server at once instead of opening its lobby.
 */
final class PlayModeNoSaveAction implements Runnable {
    private ModeListBuilder owner;
    private GameServer mode;

    PlayModeNoSaveAction(ModeListBuilder modeListBuilder, GameServer GameServer) {
        owner=modeListBuilder;
        mode=GameServer;
    }

    @Override
    public void run() {
        Main.getSettings().clearServer();
        Main.getScreens().showLevelOptions(mode, false);
    }
}
