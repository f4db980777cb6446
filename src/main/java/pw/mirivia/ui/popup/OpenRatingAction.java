package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Settings button handler. It opens the settings window.
 */
final class OpenRatingAction implements Runnable {

    private GameLobbyPanel panel;

    OpenRatingAction(GameLobbyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        Main.getGame().showSettings();
    }
}
