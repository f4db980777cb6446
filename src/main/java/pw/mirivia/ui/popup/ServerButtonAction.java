package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.menu.GameScreen;

/**
 * Handler for the top-left back button. Where it leads depends on skin-test mode, the match mode
 * and quick-play settings.
 */
final class ServerButtonAction implements Runnable {

    private GameScreen screen;

    private GameLobbyPanel panel;

    ServerButtonAction(GameLobbyPanel panel, GameScreen screen) {
        this.panel = panel;
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Skin test leaves the match and shows the test skins screen.
        if (Main.getSettings().isPreviewMode()) {
            Main.getScreens().exitMatch();
            Main.getScreens().resetGameAndClear();
        } else {
            if (screen.getMatch().getMode().getId().equals("PVP")) {
                Main.getScreens().restart();
                return;
            }
            // With quick play on, it restarts when ready and reopens the match otherwise. The
            // readiness check is made twice, so a change between the two checks can run both
            // branches.
            if (Main.getSettings().isQuickPlay()) {
                if (Main.getSettings().isQuickPlayReady()) {
                    Main.getScreens().restart();
                }
                if (!Main.getSettings().isQuickPlayReady()) {
                    Main.getScreens().showDetails(screen.getMatch());
                }
            }
            // With quick play off, it always reopens the current match.
            if (!Main.getSettings().isQuickPlay()) {
                Main.getScreens().showDetails(screen.getMatch());
            }
        }
    }
}
