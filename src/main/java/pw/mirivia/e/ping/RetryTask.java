/*
 * Waits 3 seconds, or less if interrupted. Then, unless the probe was cancelled, it adds a 500 ms
 * penalty if the socket opened or 1000 ms if not, and finishes the probe with the retry flag set.
 */
package pw.mirivia.e.ping;

final class RetryTask implements Runnable {
    private final ProbeState state;

    RetryTask(final ProbeState state) {
        this.state = state;
    }

    @Override public void run() {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException ignored) {
            // proceed
        }
        synchronized (state.lock) {
            if (state.cancelled) return;
            state.penaltyMs += state.fast ? 500 : 1000;
        }
        PingProbe.finishProbe(state.socket, state, true);
    }
}
