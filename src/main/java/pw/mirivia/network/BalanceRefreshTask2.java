/*
 * Runnable that ValidationResponseHandler schedules six seconds after a buffed purchase credit,
 * asking the profile to reload the balance with the donate ID and password held in settings.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

/**
 * Requests the balance again using the stored credentials.
 */
final class BalanceRefreshTask2 implements Runnable {
    private ValidationResponseHandler owner;

    BalanceRefreshTask2(ValidationResponseHandler h) {
        this.owner = h;
    }

    @Override
    public final void run() {
        Main.getProfile().requestBalance(Main.getSettings().getDonateId(), Main.getSettings().getDonatePassword());
    }
}
