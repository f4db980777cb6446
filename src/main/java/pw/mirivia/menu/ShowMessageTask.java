/*
 * Runnable that keeps a title and message from construction and passes both, unchanged, to the
 * game's showPair when run.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ShowMessageTask
        implements Runnable {

    ShowMessageTask(ServerScreen screen, String title, String message) {
        this.screen = screen;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        Main.getGame().showPair(this.title, this.message);
    }

    private ServerScreen screen;
    private String title;
    private String message;
}
