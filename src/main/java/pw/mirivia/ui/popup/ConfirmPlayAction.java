/*
 * Handles the play and continue button. If the nick field is waiting to be submitted, or differs
 * from the saved user name, both input fields are submitted first. A new player then opens the
 * game as a player; anyone else closes the game panel and removes this lobby.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;

final class ConfirmPlayAction implements Runnable {

    private GameLobbyPanel panel;

    ConfirmPlayAction(GameLobbyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (panel.nickField.isPendingSubmit() || !Main.getSettings().getUserName().equals(panel.nickField.getText())) {
            panel.nickField.submit();
            panel.serverNameField.submit();
        }
        if (Config.isNewPlayer()) {
            Main.getScreens().openGame(false);
        } else {
            Main.getGame().closeGamePanel();
            panel.remove();
        }
    }
}
