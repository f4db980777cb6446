/*
 * Runnable that passes the HUD's jackpotHint to the game's showMessage.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class ShowScoreTask implements Runnable {
    private GameHud screen;

    ShowScoreTask(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getGame().showMessage(this.screen.jackpotHint);
    }
}
