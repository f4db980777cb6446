package pw.mirivia.network;

import pw.mirivia.app.Main;

/**
 * Runnable that asks the game to refresh its menu when run.
 */
final class ShowMainMenuTask implements Runnable {

    private GameScreen owner;

    ShowMainMenuTask(GameScreen o) {
        owner = o;
    }

    @Override
    public final void run() {
        Main.getGame().refreshMenu();
    }
}
