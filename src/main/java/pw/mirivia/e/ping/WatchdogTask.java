/*
 * Runs on the daemon thread AutoConnector starts for each attempt. After the wait it tries to
 * claim the SettleFlag shared with that attempt's ConnectSuccessListener; only if it wins does it
 * mark the relay failed and call onAttemptFailed, which may start the next pick on this same
 * thread.
 */
package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.WebSocketClient;

// Fails the attempt if it has not settled within the grace period.
final class WatchdogTask implements Runnable
{
    static final int WATCHDOG_MS  = 10000;

    private SettleFlag settled;
    private Pick pick;
    private ConnectAttempt s;
    private WebSocketClient wsc;

    WatchdogTask(SettleFlag settled, Pick pick, ConnectAttempt s, WebSocketClient wsc)
    {
        this.settled = settled;
        this.pick = pick;
        this.s = s;
        this.wsc = wsc;
    }

    @Override public void run()
    {
        // An interrupt cuts the wait short and still goes on to the flag check.
        try { Thread.sleep(WATCHDOG_MS); }
        catch (InterruptedException ignored) { }
        boolean fireCallback = false;
        synchronized (settled)
        {
            if (!settled.settled)
            {
                settled.settled = true;
                fireCallback = true;
            }
        }
        if (!fireCallback)
        {
            return;
        }
        Gdx.app.log("AutoConnector",
            "watchdog: no onOpen via " + pick.entry.name
            + " in " + WATCHDOG_MS + "ms");
        FailureTracker.markFailed(pick.entry.name);
        AutoConnector.onAttemptFailed(s, wsc);
    }
}
