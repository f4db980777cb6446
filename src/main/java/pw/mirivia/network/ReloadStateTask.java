package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.menu.BalanceLogScreen;

/**
 * Reloads the owner's state when the request completes.
 */
final class ReloadStateTask implements CompletionListener {

    private GameScreen owner;

    ReloadStateTask(GameScreen o) {
        owner = o;
    }

    @Override
    public final void onComplete() {
        GameScreen.clearBalanceLogRequest(owner);
        // The balance log on show is built again with the entries just read.
        if (Main.getScreens().getScreen() instanceof BalanceLogScreen) {
            Main.getScreens().showMainMenu();
        }
    }
}
