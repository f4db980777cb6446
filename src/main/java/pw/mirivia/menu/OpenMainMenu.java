/*
 * Press action for the server list's settings button that opens the game's settings screen.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class OpenMainMenu
        implements Runnable {

    OpenMainMenu(ServerListScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getGame().showSettings();
    }

    private ServerListScreen screen;
}
