/*
 * Runnable that hides the options panel on the main game view, the same as RefreshPanelTask,
 * without reading its field.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class RefreshPanelTaskSecond implements Runnable {
    private GameScreen game;

    RefreshPanelTaskSecond(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void run() {
        Main.getGame().hideOption();
    }
}
