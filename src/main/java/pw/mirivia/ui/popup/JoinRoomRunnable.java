/*
 * Press action that opens a pair view for a GameServer by passing its stats string in lower case
 * and unchanged.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

final class JoinRoomRunnable implements Runnable {
    private GameServer info;
    private MainMenu menu;

    JoinRoomRunnable(final MainMenu menu, final GameServer info) {
        this.menu = menu;
        this.info = info;
    }

    @Override
    public final void run() {
        // Both arguments come from the same getStats value, so a null stats string fails at
        // toLowerCase.
        Main.getGame().showPair(this.info.getStats().toLowerCase(), this.info.getStats());
    }
}
