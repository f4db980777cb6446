/*
 * Restarts the screens through Main when the back button in the PVP lobby is pressed.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class BackToMenuAction implements Runnable {

    private GameLobbyPanel panel;

    BackToMenuAction(GameLobbyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        Main.getScreens().restart();
    }
}
