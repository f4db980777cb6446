package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import pw.mirivia.app.ThreadUtil;

/**
 * Runs the background ping sweep and holds its result.
 *
 * <p>State (all static):
 * <ul>
 *   <li>{@link #matrix} — last computed PingMatrix; volatile so reads
 *       from any thread see the latest.
 *   <li>{@link #running} — guard against concurrent runs.
 *   <li>{@link #pending} — callbacks queued while a run is in flight; they
 *       fire on the main thread once the run completes.
 * </ul>
 *
 * <p>Routers read {@link #getMatrix()} directly.
 */
public final class PingTester {

    static final AtomicBoolean running = new AtomicBoolean(false);
    static final List pending = new ArrayList();
    static final Object lock = new Object();

    /**
     * Replaced as a whole, never mutated here, so readers need no lock.
     */
    static volatile PingMatrix matrix;

    /** Returns the last-known good PingMatrix, or null if none has yet been computed. */
    public static PingMatrix getMatrix() {
        return matrix;
    }

    public static boolean isRunning() {
        return running.get();
    }

    /**
     * Loads the cached matrix, if there is one; returns true if a snapshot was loaded.
     */
    public static boolean loadCached() {
        final PingMatrixSnapshot snap = PingCache.loadCache();
        if (snap == null) return false;
        // The cache replaces any matrix already held.
        matrix = snap.matrix;
        Gdx.app.log("PingTester", "loaded matrix from cache (age="
            + (System.currentTimeMillis() - snap.timestamp) + "ms, "
            + snap.matrix.countValues() + " values)");
        return true;
    }

    /**
     * Kicks off a background probe sweep if one isn't already in flight.
     * The {@code onComplete} callback (if non-null) fires on the main LibGDX
     * thread once the sweep finishes.
     */
    public static void refresh(final DoneCallback2 onComplete) {
        // The callback is queued before the running check, so a caller arriving mid-sweep is still
        // notified when that sweep drains pending under this same lock.
        synchronized (lock) {
            if (onComplete != null) pending.add(onComplete);
            // Only the caller that flips running from false to true starts a runner; ProbeRunner
            // resets it in finally.
            if (!running.compareAndSet(false, true)) {
                Gdx.app.log("PingTester", "runSilent already in progress, queued ("
                    + pending.size() + " pending)");
                return;
            }
        }
        ThreadUtil.runAsync(new ProbeRunner());
    }

    /**
     * Probes every entry against each backend host, one wave per host; each
     * wave finishes before the next starts. Keeps the median RTT of every pair
     * with at least 3 samples and returns the populated matrix.
     */
    static PingMatrix probeAll() {
        final long t0 = System.currentTimeMillis();
        Gdx.app.log("PingTester", "runSilent: " + ServerList.servers.size() + " entries × "
            + ServerList.pingTesterHosts.size() + " backends = "
            + (ServerList.servers.size() * ServerList.pingTesterHosts.size())
            + " probes");

        final PingMatrix result = new PingMatrix();
        final List servers = ServerList.servers;
        for (int waveIdx = 0; waveIdx < ServerList.pingTesterHosts.size(); waveIdx++) {
            final String host = (String) ServerList.pingTesterHosts.get(waveIdx);
            // Run one wave: every entry probed against this host.
            final ConcurrentHashMap waveResults = new ConcurrentHashMap();
            // One count per entry; the await returns only when every probe has reported, so a
            // probe that never calls back stalls the sweep.
            final CountDownLatch done = new CountDownLatch(servers.size());
            for (final ServerEntry e : (List<ServerEntry>) servers) {
                final String entryName = e.name;
                PingProbe.probe(e, host, new WaveCallback(waveResults, entryName, done));
            }
            try {
                // On interrupt the wave is merged with whatever results arrived, and later sleeps
                // return at once because the flag is restored.
                done.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                Gdx.app.error("PingTester", "wave interrupted", e);
            }
            // Median across samples; merge into matrix.
            for (Object key : waveResults.values()) {
                final ProbeResult r = (ProbeResult) key;
                final Long median;
                // Pairs with fewer than 3 samples are dropped rather than stored as null.
                if (r.pings.size() < 3) {
                    median = null;
                } else {
                    final List sorted = new ArrayList(r.pings);
                    Collections.sort(sorted);
                    // Upper middle element: with 3 samples [20,30,90] this gives 30; with 4 it
                    // takes index 2.
                    median = (Long) sorted.get(sorted.size() / 2);
                }
                if (median != null) {
                    result.setValue(r.serverName, r.path, median);
                }
            }
            Gdx.app.log("PingTester", "wave " + (waveIdx + 1) + "/" + ServerList.pingTesterHosts.size()
                + " (" + host + ") done, " + waveResults.size() + " results");
            // Short pause between waves.
            if (waveIdx < ServerList.pingTesterHosts.size() - 1) {
                try { Thread.sleep(200L); }
                catch (InterruptedException ignored) { Thread.currentThread().interrupt(); }
            }
        }
        Gdx.app.log("PingTester", "runSilent done in " + (System.currentTimeMillis() - t0) + "ms, "
            + "matrix has " + result.countValues() + " values");
        return result;
    }
}
