package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

/**
 * Starts the chosen favourite mode after preparing the game-start settings.
 */
final class PlayModeAction implements Runnable {
    private ModeListBuilder owner;
    private GameServer mode;

    PlayModeAction(ModeListBuilder modeListBuilder, GameServer GameServer) {
        owner=modeListBuilder;
        mode=GameServer;
    }

    @Override
    public void run() {
        Main.getSettings().prepareGameStart();
        Main.getScreens().startGame(mode);
    }
}
