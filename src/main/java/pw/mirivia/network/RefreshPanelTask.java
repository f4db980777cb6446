/*
 * Runnable that hides the options panel on the main game view; it never reads its game screen
 * field.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class RefreshPanelTask implements Runnable {
    private GameScreen game;

    RefreshPanelTask(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void run() {
        Main.getGame().hideOption();
    }
}
