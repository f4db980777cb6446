/*
 * Queued by the lobby when a text panel is open. It raises that panel again and, if the lobby is
 * on a stage, gives its title label keyboard focus and its scroll pane scroll focus.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class RestoreRatingStageAction implements Runnable {

    private GameLobbyPanel panel;

    RestoreRatingStageAction(GameLobbyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (Main.getGame().getTextPanel() != null) {
            Main.getGame().getTextPanel().toFront();
            if (panel.getStage() != null) {
                panel.getStage().setKeyboardFocus(Main.getGame().getTextPanel().titleLabel);
                panel.getStage().setScrollFocus(Main.getGame().getTextPanel().getScrollPane());
            }
        }
    }
}
