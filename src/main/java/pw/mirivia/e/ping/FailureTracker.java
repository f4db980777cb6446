package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import pw.mirivia.ui.popup.RoutingSpinnerOverlay;

/**
 * Records failed connection attempts and triggers a ping test refresh after
 * 3 consecutive failures, unless one is already running.
 */
public final class FailureTracker
{
    /** Time of the last failure per server. */
    private static final ConcurrentHashMap<String, Long> failedAt = new ConcurrentHashMap<String, Long>();

    /** Consecutive failures since the last success. */
    private static final AtomicInteger consecutiveFailures =
        new AtomicInteger(0);

    /**
     * Mark serverN as failed.
     */
    public static void markFailed(String server)
    {
        if (server == null)
        {
            return;
        }
        // The timestamp is kept per server, but the counter is global, so failures on different
        // relays add up.
        failedAt.put(server, System.currentTimeMillis());
        int failures = consecutiveFailures.incrementAndGet();
        Gdx.app.log("FailureTracker", "markFailed: " + server + " (consecutive=" + failures + ")");

        // Every failure from the third on tries to trigger a refresh, not just the third.
        if (failures >= 3)
        {
            if (PingTester.isRunning())
            {
                return;
            }
            Gdx.app.log("FailureTracker", "threshold reached, triggering rewarmup");
            // Shows the overlay again; RewarmupCallback hides it when the refresh completes.
            RoutingSpinnerOverlay.show();
            PingTester.refresh(new RewarmupCallback());
        }
    }

    /**
     * Reset consecutive failure counter. Called after successful connect.
     */
    public static void recordSuccess(String server)
    {
        if (server != null)
        {
            failedAt.remove(server);
        }
        // getAndSet returns the old count only so it can be logged.
        int reset = consecutiveFailures.getAndSet(0);
        if (reset > 0)
        {
            Gdx.app.log("FailureTracker", "recordSuccess: " + server + " (cleared " + reset + " consecutive failures)");
        }
    }

    /**
     * True if server was marked as failed within the last 5 minutes.
     */
    public static boolean isRecentlyFailed(String server)
    {
        Long ts = failedAt.get(server);
        if (ts == null)
        {
            return false;
        }
        long age = System.currentTimeMillis() - ts;
        // After 5 minutes, or 300,000 ms, the entry is dropped on read and the server counts as
        // usable again.
        if (age > 5 * 60 * 1000L)
        {
            failedAt.remove(server);
            return false;
        }
        return true;
    }
}
