package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Brings the game's screen window to front
 */
final class ScreenFocusTask implements Runnable {

    private GameLobbyPanel screen;

    /**
     * Creates a reference to the lobby panel
     * @param screen game lobby panel
     */
    ScreenFocusTask(final GameLobbyPanel screen) {
        this.screen = screen;
    }

    /**
     * Brings window to front
     */
    @Override
    public final void run() {
        // Both the window and the lobby stage are looked up again on every call, so nothing is
        // brought forward while no screen window exists.
        if (Main.getGame().getRatingWindow() != null) {
            Main.getGame().getRatingWindow().toFront();
            if (screen.getStage() != null) {
                // Stage methods d and e receive the window's frame and then its inner panel, but
                // only when the panel already has a stage.
                screen.getStage().setKeyboardFocus(Main.getGame().getRatingWindow().titleLabel);
                screen.getStage().setScrollFocus(Main.getGame().getRatingWindow().getScrollPane());
            }
        }
    }
}
