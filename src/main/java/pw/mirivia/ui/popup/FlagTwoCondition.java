package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

/**
 * Condition reporting whether Flag 2 is set
 */
final class FlagTwoCondition implements Checkable {

    private GameLobbyPanel screen;

    /**
     * Constructor that takes a reference to the game lobby
     * @param screen game lobby panel reference
     */
    FlagTwoCondition(final GameLobbyPanel screen) {
        this.screen = screen;
    }

    /**
     * Flag status check
     */
    @Override
    public final boolean isActive() {
        // Reads the shared settings on every check; the stored lobby panel is never consulted.
        return Main.getSettings().isPreviewHideName();
    }
}
