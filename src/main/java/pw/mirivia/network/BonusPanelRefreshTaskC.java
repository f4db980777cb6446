/*
 * Runnable that BonusResponseHandler schedules six seconds after a "pts" bonus; it reloads the
 * profile balance from the stored donate credentials.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class BonusPanelRefreshTaskC implements Runnable {
    private BonusResponseHandler owner;

    BonusPanelRefreshTaskC(BonusResponseHandler h) {
        this.owner = h;
    }

    @Override
    public final void run() {
        Main.getProfile().requestBalance(Main.getSettings().getDonateId(), Main.getSettings().getDonatePassword());
    }
}
