/*
 * Runnable that shows the FEEDRATE_HINT string through the game's message display when it runs.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class FeedRateHintTask implements Runnable {

    private GameHud owner;

    FeedRateHintTask(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getGame().showMessage(Strings.FEEDRATE_HINT.get());
    }
}
