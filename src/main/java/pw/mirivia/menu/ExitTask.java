/*
 * Press action that calls buildContent on the given lobby screen so it rebuilds itself.
 */
package pw.mirivia.menu;

final class ExitTask
        implements Runnable {

    ExitTask(ServerLobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.buildContent();
    }

    private ServerLobbyScreen screen;
}
