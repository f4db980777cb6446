/*
 * Runnable that toggles the service hub's connection each time it runs.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class ClearCacheTask implements Runnable {

    private GameHud owner;

    ClearCacheTask(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getServiceHub().toggleConnection();
    }
}
