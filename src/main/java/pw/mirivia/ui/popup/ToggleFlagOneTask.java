package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Runnable task to toggle Flag 1
 */
final class ToggleFlagOneTask implements Runnable {

    private GameLobbyPanel screen;

    /**
     * Constructor that takes a reference to the game lobby
     * @param screen game lobby panel reference
     */
    ToggleFlagOneTask(final GameLobbyPanel screen) {
        this.screen = screen;
    }

    /**
     * Toggles flag one
     */
    @Override
    public final void run() {
        // Flips the stored flag by reading its current value, so two runs in a row leave it
        // unchanged.
        Main.getSettings().setPreviewTransparent(!Main.getSettings().isPreviewTransparent());
    }
}
