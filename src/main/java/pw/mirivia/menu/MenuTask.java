/*
 * Press action on a server screen that opens the game's settings screen.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class MenuTask
        implements Runnable {

    MenuTask(ServerScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getGame().showSettings();
    }

    private ServerScreen screen;
}
