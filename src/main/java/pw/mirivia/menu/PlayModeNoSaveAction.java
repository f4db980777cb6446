package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

/**
 * Same as PlayModeAction, but passes false to startGame, unlike the regular start.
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
        Main.getSettings().prepareGameStart();
        Main.getScreens().startGame(mode, false);
    }
}
