/*
 * Starts a ping refresh with a null argument. create queues it when the cached matrix misses some
 * testers.
 */
package pw.mirivia.app;

import pw.mirivia.e.ping.PingTester;

final class RunWarmupProbeTask implements Runnable {

    private Main owner;

    RunWarmupProbeTask(Main owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
                PingTester.refresh(null);
    }
}
