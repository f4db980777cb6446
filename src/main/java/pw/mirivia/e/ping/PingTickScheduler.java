package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;

/**
 * Owns the periodic {@link StaleCheckTask}. {@link #start()} schedules
 * a 5-minute repeat timer; {@link #stop()} cancels it.
 */
public final class PingTickScheduler {
    private static StaleCheckTask task;

    /**
     * Synchronized with stop so two starts cannot schedule two timers; the first run comes after
     * 300 s, not immediately.
     */
    public static synchronized void start() {
        if (task != null) {
            Gdx.app.log("PingTickScheduler", "already running, ignoring start()");
            return;
        }
        task = new StaleCheckTask();
        Timer.schedule(task, 300.0F, 300.0F);
        Gdx.app.log("PingTickScheduler", "started, interval=300.0s");
    }

    public static synchronized void stop() {
        if (task != null) {
            // Cleared after cancelling so a later start() can schedule again.
            task.cancel();
            task = null;
            Gdx.app.log("PingTickScheduler", "stopped");
        }
    }
}
