/*
 * Delayed task queued by the realtime client after a close. When run, it asks the service hub to
 * start its keep-alive.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class ReconnectTask implements Runnable {

    private RealtimeInfoClient client;

    ReconnectTask(RealtimeInfoClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        Main.getServiceHub().startKeepAlive();
    }
}
