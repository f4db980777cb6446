/*
 * Runnable that calls showGame(false) on the game instance when run.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class HidePanelTask implements Runnable {

    private GameHud owner;

    HidePanelTask(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getGame().showGame(false);
    }
}
