package pw.mirivia.app;

import pw.mirivia.chat.BubbleLayer;

/**
 * Runnable that marks the connection idle, shows the screen held in screen.pvpLobby and resets a
 * ready lobby.
 */
final class ShowLoadedStateTask implements Runnable {

    private ScreenManager screen;

    ShowLoadedStateTask(ScreenManager screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getServiceHub().markIdle();
        screen.setScreen(screen.pvpLobby);
        BubbleLayer.getInstance().setVisible(Main.getSettings().isNewYearSeason());

        // The lobby is reset only when it reports ready; any other state is left as it is.
        if (Main.getServiceHub().getLobby().isReady()) {
            Main.getServiceHub().getLobby().reset();
        }
    }
}
