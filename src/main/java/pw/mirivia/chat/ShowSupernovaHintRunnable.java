/*
 * When run, shows the supernova timer hint, looked up from Strings at run time, as a game message
 * through Main's game.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ShowSupernovaHintRunnable implements Runnable {
    private GameHud owner;

    ShowSupernovaHintRunnable(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Main.getGame().showMessage(Strings.SUPERNOVA_TIMER_HINT.get());
    }
}
