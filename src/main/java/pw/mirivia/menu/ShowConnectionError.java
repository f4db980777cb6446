/*
 * Runnable queued by ServerListScreen when no server list comes back; run shows the try-again
 * connection error.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ShowConnectionError
        implements Runnable {

    ShowConnectionError(ServerListScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getGame().showError(Strings.CONNECTION_ERROR_TRY_AGAIN.get());
    }

    private ServerListScreen screen;
}
