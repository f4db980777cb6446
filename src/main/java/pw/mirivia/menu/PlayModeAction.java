package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

/**
 * Opens the lobby of the chosen favourite server after preparing the game-start settings.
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
        Main.getSettings().clearServer();
        Main.getScreens().showDetails(mode);
    }
}
