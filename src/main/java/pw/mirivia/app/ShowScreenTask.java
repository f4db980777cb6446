/*
 * Switches the screen manager to a new lobby screen for the given server, then resets Config. The
 * bubble layer is shown only in the New Year season.
 */
package pw.mirivia.app;

import pw.mirivia.cell.Config;
import pw.mirivia.domains.GameServer;
import pw.mirivia.menu.ServerLobbyScreen;
import pw.mirivia.chat.BubbleLayer;

final class ShowScreenTask implements Runnable {

    private GameServer state;
    private ScreenManager screen;

    ShowScreenTask(ScreenManager screen, GameServer state) {
        this.screen = screen;
        this.state = state;
    }

    @Override
    public final void run() {
        screen.setScreen(new ServerLobbyScreen(state));
        // Config is reset after the lobby screen has been constructed.
        Config.resetAll();
        BubbleLayer.getInstance().setVisible(Main.getSettings().isNewYearSeason());
    }
}
