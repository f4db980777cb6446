/*
 * Press action that calls showPair with the lobby server's stats text, lowercased first and then
 * as given.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class OpenServerPage
        implements Runnable {

    OpenServerPage(ServerLobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getGame().showPair(screen.server.getStats().toLowerCase(), screen.server.getStats());
    }

    private ServerLobbyScreen screen;
}
