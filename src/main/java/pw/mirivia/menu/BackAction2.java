/*
 * Press action that calls buildContent on the server list screen, which then shows the profile
 * screen.
 */
package pw.mirivia.menu;

final class BackAction2
        implements Runnable {

    BackAction2(ServerListScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.buildContent();
    }

    private ServerListScreen screen;
}
