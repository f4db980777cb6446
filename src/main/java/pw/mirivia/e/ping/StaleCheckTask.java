package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;

import pw.mirivia.app.Main;

/**
 * Periodic check: in auto mode it runs the net-tag check and, unless a ping
 * test is already running, refreshes the ping matrix silently when the cached
 * one is missing or older than 3,000,000 ms.
 */
final class StaleCheckTask extends Timer.Task
{

    /**
     * Runs nothing outside auto mode, not even the net-tag check.
     */
    @Override
    public void run()
    {
        // Only in auto mode.
        if (!"auto".equals(Main.getSettings().getProxyMode()))
        {
            return;
        }
        NetTagChecker.check();

        // The net-tag check above still runs while a ping test is in progress.
        if (PingTester.isRunning())
        {
            return;
        }
        // A negative age means no cache is stored.
        long age = PingCache.cacheAgeMillis();
        // Age from 0 to 3,000,000 ms, about 50 minutes, counts as fresh; a negative age, meaning
        // no cache, falls through to refresh.
        if (age >= 0 && age <= 3000000L)
        {
            return;
        }

        Gdx.app.log("PingTickScheduler",
            "tick: stale (age=" + age + "ms, threshold="
            + 3000000L + "ms), kicking runSilent");

        // A null callback makes this refresh silent, with no overlay to hide afterwards.
        PingTester.refresh(null);
    }
}
