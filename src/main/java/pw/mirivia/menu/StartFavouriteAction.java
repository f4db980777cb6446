package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

/**
 * Starts the quest mode server; it does nothing when no server matches the quest key.
 */
final class StartFavouriteAction implements Runnable {
    private GameModeScreen screen;

    StartFavouriteAction(GameModeScreen modeScreen) {
        screen=modeScreen;
    }

    @Override
    public void run() {
        GameServer targetServer = Main.getDataStore().findServer(Main.getDataStore().getQuestModeKey());
        if (targetServer != null) {
            Main.getSettings().prepareGameStart();
            Main.getSettings().setQuickPlay(false);
            // Writes back the stored last-server value for this id.
            Main.getSettings().setLastServer(targetServer.getId(),Main.getSettings().getLastServer(targetServer.getId()));
            Main.getScreens().startGame(targetServer);
        }
    }
}
