/*
 * Timer task scheduled hourly by LoginSuccessCallback; each run calls requestTynda on the owning
 * screen with the donate id and password held in settings at that moment.
 */
package pw.mirivia.network;

import java.util.TimerTask;

import pw.mirivia.app.Main;

final class BalanceRefreshTask extends TimerTask {
    private LoginSuccessCallback handler;

    BalanceRefreshTask(LoginSuccessCallback handler) {
        super();
        this.handler = handler;
    }

    public final void run() {
        this.handler.owner.requestTynda(Main.getSettings().getDonateId(), Main.getSettings().getDonatePassword());
    }
}
