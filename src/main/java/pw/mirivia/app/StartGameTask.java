/*
 * Disposes the current game, toggles keep-alive, then opens a server list screen built from the
 * loader's mode and reload flag. Bubbles follow the New Year season setting.
 */
package pw.mirivia.app;

import pw.mirivia.menu.ServerListScreen;
import pw.mirivia.chat.BubbleLayer;

final class StartGameTask implements Runnable {

    private LoadRunnable owner;

    StartGameTask(LoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.screens.disposeGame();

        Main.getServiceHub().toggleKeepAlive();

        owner.screens.setScreen(new ServerListScreen(owner.mode, owner.reloading));
        BubbleLayer.getInstance().setVisible(Main.getSettings().isNewYearSeason());
    }
}
