package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.List;

import pw.mirivia.app.ThreadUtil;

final class ProbeRunner implements Runnable {
    @Override public void run() {
        PingMatrix probed = null;
        try {
            probed = PingTester.probeAll();
            // Published before the cache write, so a failed write still leaves the fresh matrix
            // visible.
            PingTester.matrix = probed;
            final PingMatrix cacheMatrix = probed;
            if (probed != null) {
                try {
                    final Preferences f = Gdx.app.getPreferences("pingtest.json");
                    // Stored as JSON with a timestamp under the "matrix_v2" keys; a write failure
                    // is logged and does not block notification.
                    f.putString("matrix_v2", cacheMatrix.toJson());
                    f.putLong("matrix_v2_ts", System.currentTimeMillis());
                    f.flush();
                } catch (Throwable t) {
                    Gdx.app.error("PingCache", "write failed", t);
                }
            }

            // Notify waiters.
            final List snapshot;
            // Callbacks are copied and cleared under the lock, then run outside it, so refresh
            // calls made by a callback queue for a new sweep.
            synchronized (PingTester.lock) {
                snapshot = new ArrayList(PingTester.pending);
                PingTester.pending.clear();
            }
            if (!snapshot.isEmpty()) {
                final PingMatrix m = probed;
                ThreadUtil.runOnMainThread(new CallbackNotifier(snapshot, m));
            }
        } catch (Throwable t) {
            Gdx.app.error("PingTester", "runSilent failed", t);
            // Even on failure, drain pending callbacks so they don't stall — pass the previous or an empty matrix.
            probed = PingTester.matrix != null ? PingTester.matrix : new PingMatrix();
            final List snapshot;
            synchronized (PingTester.lock) {
                snapshot = new ArrayList(PingTester.pending);
                PingTester.pending.clear();
            }
            if (!snapshot.isEmpty()) {
                final PingMatrix m = probed;
                ThreadUtil.runOnMainThread(new CallbackNotifier(snapshot, m));
            }
        } finally {
            // Reset in every path; otherwise no later refresh would ever start a sweep. A callback
            // queued after the drain above starts a new sweep, as it found this one running.
            PingTester.running.set(false);
            synchronized (PingTester.lock) {
                if (!PingTester.pending.isEmpty()) PingTester.refresh(null);
            }
        }
    }
}
