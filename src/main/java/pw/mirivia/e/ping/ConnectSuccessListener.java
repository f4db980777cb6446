/*
 * Reacts to one attempt's socket events: onDisconnect is handled as the success path and onMessage
 * as the failure path. Both race the watchdog for the SettleFlag shared with that attempt's
 * WatchdogTask, so only the first of the three acts.
 */
package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ConnectionListener;
import pw.mirivia.network.WebSocketClient;

public final class ConnectSuccessListener implements ConnectionListener
{
    private SettleFlag       settled;
    private Pick             pick;
    private ConnectAttempt   s;
    private WebSocketClient  wsc;

    ConnectSuccessListener(SettleFlag settled, Pick pick, ConnectAttempt s, WebSocketClient wsc)
    {
        this.settled = settled;
        this.pick = pick;
        this.s = s;
        this.wsc = wsc;
    }

    @Override public void onDisconnect()
    {
        boolean fireCallback = false;
        synchronized (settled)
        {
            if (!settled.settled)
            {
                settled.settled = true;
                fireCallback = true;
            }
        }
        // Follow-up work runs outside the lock, so a next attempt started through onAttemptFailed
        // never runs while this attempt's flag is held.
        if (fireCallback)
        {
            // Resets the consecutive-failure count that FailureTracker keeps.
            FailureTracker.recordSuccess(pick.entry.name);
            AutoConnector.releaseHold(s);
            Gdx.app.log("AutoConnector",
                 "connected via " + pick.entry.name);
        }
    }

    @Override public void onMessage(String preprocessed)
    {
        // Connection failed: mark the relay and move on.
        boolean fireCallback = false;
        synchronized (settled)
        {
            if (!settled.settled)
            {
                settled.settled = true;
                fireCallback = true;
            }
        }
        if (fireCallback)
        {
            Gdx.app.log("AutoConnector",
                "failure via " + pick.entry.name + ": " + preprocessed);
            FailureTracker.markFailed(pick.entry.name);
            AutoConnector.onAttemptFailed(s, wsc);
        }
    }
}
