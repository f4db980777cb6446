/*
 * Queued when login returns an empty or "null" master name: saves the login credentials to
 * settings, then queues the confirm dialog on the main thread.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

final class MasterNameUpdateTask implements Runnable {
    final LoginResponseHandler handler;

    MasterNameUpdateTask(LoginResponseHandler handler) {
        this.handler = handler;
    }

    public final void run() {
        Main.getSettings().setDonateId(this.handler.login);
        Main.getSettings().setDonatePassword(this.handler.password);
        ThreadUtil.runOnMainThread(new MasterNameDialogTask(this));
    }
}
