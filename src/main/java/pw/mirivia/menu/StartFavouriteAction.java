/*
 * Press action that render() sets on the star button; it finds the server whose key equals the
 * quest mode key and, when one exists, calls clearServer and turns reconnect off before
 * showDetails opens it. With no match it does nothing.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

final class StartFavouriteAction implements Runnable {
    private GameModeScreen screen;

    StartFavouriteAction(GameModeScreen modeScreen) {
        screen=modeScreen;
    }

    @Override
    public void run() {
        GameServer targetServer = Main.getDataStore().findServer(Main.getDataStore().getQuestModeKey());
        if (targetServer != null) {
            Main.getSettings().clearServer();
            Main.getSettings().setReconnect(false);
            // Writes back the stored clan-house password for this id.
            Main.getSettings().setClanHousePassword(targetServer.getId(),Main.getSettings().getClanHousePasswordFor(targetServer.getId()));
            Main.getScreens().showDetails(targetServer);
        }
    }
}
