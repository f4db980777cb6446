package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Runnable task to toggle Flag 2
 */
final class ToggleFlagTwoTask implements Runnable {

    private GameLobbyPanel screen;

    /**
     * Constructor that takes a reference to the game lobby
     * @param screen game lobby panel reference
     */
    ToggleFlagTwoTask(final GameLobbyPanel screen) {
        this.screen = screen;
    }

    /**
     * Toggles flag two
     */
    @Override
    public final void run() {
        // Flips the stored flag by reading its current value, so two runs in a row leave it
        // unchanged.
        Main.getSettings().setPreviewHideName(!Main.getSettings().isPreviewHideName());
    }
}
