package pw.mirivia.network;

import pw.mirivia.app.Main;

/**
 * Makes sure the lobby exists after the status check has passed.
 */
final class PostLoginTask2 implements Runnable {
    private LoginResponseHandler handler;

    PostLoginTask2(LoginResponseHandler handler) {
        this.handler = handler;
    }

    public final void run() {
        Main.getServiceHub().ensureLobby();
    }
}
