/*
 * Queued when the player list is open. If the list still exists and the lobby is on a stage,
 * keyboard focus goes to its title and scroll focus to its players scroll pane.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class RestoreStatsStageAction implements Runnable {

    private GameLobbyPanel panel;

    RestoreStatsStageAction(GameLobbyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (Main.getGame().getPlayerList() != null && panel.getStage() != null) {
            panel.getStage().setKeyboardFocus(Main.getGame().getPlayerList().title);
            panel.getStage().setScrollFocus(Main.getGame().getPlayerList().playersScrollPane);
        }
    }
}
