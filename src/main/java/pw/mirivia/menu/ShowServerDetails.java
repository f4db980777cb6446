/*
 * Lobby action that asks the screen manager to show the match screen for the lobby server's mode,
 * passing false.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ShowServerDetails
        implements Runnable {

    ShowServerDetails(ServerLobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getScreens().showMatch(screen.server.getMode(), false);
    }

    private ServerLobbyScreen screen;
}
