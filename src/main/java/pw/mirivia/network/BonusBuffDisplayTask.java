/*
 * Runnable that BonusResponseHandler schedules 1.2 seconds after any bonus reply; it switches the
 * bonus window to phase 2, sets the chosen bonus index and brings the window to the front.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class BonusBuffDisplayTask implements Runnable {
    private BonusResponseHandler owner;
    private int buffLevel;

    BonusBuffDisplayTask(BonusResponseHandler h, int n) {
        this.owner = h;
        this.buffLevel = n;
    }

    @Override
    public final void run() {
        // Skipped when no bonus window is open or the level is zero or negative, so a choice of 0
        // leaves the window as it is.
        if (Main.getGame().getBonusWindow() != null && this.buffLevel > 0) {
            Main.getGame().getBonusWindow().setBonusIndex(this.buffLevel);
            Main.getGame().getBonusWindow().setPhase(2);
            Main.getGame().getBonusWindow().toFront();
        }
    }
}
