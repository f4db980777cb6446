/*
 * Puts one probe's result in the wave map under the constructor's backend string, which probeAll
 * passes as the entry name. It then counts down the latch that probeAll awaits; a repeated key
 * overwrites the earlier result but still counts.
 */
package pw.mirivia.e.ping;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

final class WaveCallback implements ResultCallback {
    private final ConcurrentHashMap results;
    private final String backend;
    private final CountDownLatch countdown;

    WaveCallback(final ConcurrentHashMap results,
                 final String backend,
                 final CountDownLatch countdown) {
        this.results = results;
        this.backend = backend;
        this.countdown = countdown;
    }

    @Override public void onResult(final ProbeResult r) {
        results.put(backend, r);
        countdown.countDown();
    }
}
