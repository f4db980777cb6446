/*
 * Queued by LoginResponseHandler once a login reply is parsed; re-runs show() on whichever screen
 * is current.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class LoginFinishTask implements Runnable {
    private LoginResponseHandler handler;

    LoginFinishTask(LoginResponseHandler handler) {
        this.handler = handler;
    }

    public final void run() {
        Main.getScreens().getScreen().show();
    }
}
