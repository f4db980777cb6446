/*
 * Runnable that shows the connection-error message on the game screen. The screen is looked up
 * when it runs, and nothing happens when none exists.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;
import pw.mirivia.menu.GameScreen;

final class ConnectionErrorNotifier implements Runnable {
    private FailureCallback owner;

    ConnectionErrorNotifier(FailureCallback f) {
        this.owner = f;
    }

    @Override
    public final void run() {
        final GameScreen g = Main.getScreens().getGameScreen();
        if (g != null) {
            g.showMessage(Strings.CONNECTION_ERROR.get(), false);
        }
    }
}
