/*
 * Runs the net tag check. create schedules it 2 s after start in auto proxy mode.
 */
package pw.mirivia.app;

import pw.mirivia.e.ping.NetTagChecker;

final class ProbeCleanupTask implements Runnable {

    private Main owner;

    ProbeCleanupTask(Main owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
                NetTagChecker.check();
    }
}
