package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;

import java.net.URI;

import pw.mirivia.domains.GameServer;
import pw.mirivia.network.ConnectionManager;
import pw.mirivia.network.FailureCallback;
import pw.mirivia.network.PostLoginTask;
import pw.mirivia.network.WebSocketClient;
import pw.mirivia.ui.popup.RoutingSpinnerOverlay;

/**
 * Connects to a game server through the relay picked by {@link PingRouter},
 * trying up to 3 picks in turn. An attempt succeeds on the socket's success
 * callback and fails on its failure callback or when a 10 s watchdog fires
 * first. A failed relay is reported to {@link FailureTracker} and the next
 * pick is tried. The routing overlay stays up for the whole chain and is
 * hidden on success or when giving up.
 */
public final class AutoConnector {

    /**
     * Start the auto-connect chain.
     *
     * @param cm connection manager that is handed each attempt's socket
     * @param onGiveUp invoked when no pick is available or all attempts fail
     */
    public static void start(ConnectionManager cm,
            GameServer gameServer, String connectionParam,
            PostLoginTask cb, FailureCallback onGiveUp) {
        // One state object is shared by every attempt of this chain and by all of their callbacks
        // and watchdogs.
        final ConnectAttempt state = new ConnectAttempt();
        state.owner = cm;
        state.gameId = gameServer;
        state.pathSuffix = connectionParam;
        state.callback = cb;
        state.failureCallback = onGiveUp;
        state.attemptsLeft = 3; // total attempts including first

        // Block UI until we succeed or give up.
        RoutingSpinnerOverlay.show();
        // Marks that this chain owns the overlay, so releaseHold hides it exactly once whichever
        // path ends the chain.
        state.holdingRewarmup = true;

        tryNextPick(state);
    }

    /** 1-based index of the current attempt (for logs). */
    private static int attemptNumber(ConnectAttempt s) {
        // With 3 attempts, attemptsLeft 3 gives attempt 1 and attemptsLeft 1 gives attempt 3.
        return 3 - s.attemptsLeft + 1;
    }

    /** Hide the routing overlay if this chain still holds it. Idempotent. */
    static void releaseHold(ConnectAttempt s) {
        if (s.holdingRewarmup) {
            s.holdingRewarmup = false;
            RoutingSpinnerOverlay.hide();
        }
    }

    /**
     * Each call builds a fresh socket and SettleFlag, so late callbacks from an earlier attempt
     * cannot settle this one.
     */
    static void tryNextPick(final ConnectAttempt s) {
        Pick pick = PingRouter.pickFor(s.gameId);
        // A null pick ends the chain at once, even if attempts are left.
        if (pick == null) {
            Gdx.app.log("AutoConnector",
                "no pick available (gsId=" + s.gameId.getId()
                + ", loc=" + s.gameId.getScore()
                + "), giving up after " + attemptNumber(s) + " attempts");
            releaseHold(s);
            s.failureCallback.onDone();
            return;
        }

        // pvparena1 carries the game server's port as an extra path segment.
        String partyPath;
        if ("pvparena1".equals(s.gameId.getId())) {
            partyPath = s.gameId.getId() + "/" + s.gameId.getPort();
        } else {
            partyPath = s.gameId.getId();
        }
        String host = pick.entry.host + "/" + partyPath;
        // The proxy port is added to the relay host plus party path, and pathSuffix is appended
        // unchanged after it.
        String url = "ws://" + ConnectionManager.addProxyPort(host) + s.pathSuffix;
        final URI uri = URI.create(url);
        Gdx.app.log("AutoConnector",
            "attempt " + attemptNumber(s) + "/3 via " + pick.entry.name
            + " (ping " + pick.pingMs + "ms): " + ConnectionManager.addProxyPort(host));

        final WebSocketClient wsc = new WebSocketClient(uri);
        s.socket = wsc;

        // The connection manager tracks this attempt's socket as the active one.
        s.owner.setListener(wsc);

        // Shared by the listener and the watchdog; whichever sets it first is the only one that
        // acts.
        final SettleFlag settled = new SettleFlag();
        wsc.setListener(new ConnectSuccessListener(settled, pick, s, wsc));

        // Watchdog on a daemon thread: fails the attempt if it has not
        // settled within 10 s.
        final Thread watchdog = new Thread(new WatchdogTask(settled, pick, s, wsc),
            "AutoConnector-watchdog-" + pick.entry.name);
        // As a daemon, a pending watchdog does not keep the JVM alive on exit.
        watchdog.setDaemon(true);
        watchdog.start();

        // Fire the socket.
        wsc.connect(s.callback);
    }

    /**
     * Stop the failed socket and move on to the next pick, unless the active
     * socket changed meanwhile or no attempts are left.
     */
    static void onAttemptFailed(ConnectAttempt s, WebSocketClient wsc) {
        // Stop errors are logged and swallowed so the retry decision still runs.
        try {
            wsc.close();
            wsc.dispose();
        } catch (Throwable th) {
            Gdx.app.error("AutoConnector", "stop of failed socket threw", th);
        }
        WebSocketClient active = s.owner.getListener();
        // Continue only while this attempt's socket is still the one the manager tracks; otherwise
        // another connect replaced it and the chain stops silently, leaving the overlay as it is.
        if (active != wsc && active != s.socket) {
            Gdx.app.log("AutoConnector",
                "active socket changed during attempt, chain cancelled (user navigated away?)");
            return;
        }
        s.attemptsLeft--;
        // Given 3 attempts, the third failure gives up here.
        if (s.attemptsLeft <= 0) {
            Gdx.app.log("AutoConnector", "all retries exhausted, giving up");
            releaseHold(s);
            s.failureCallback.onDone();
            return;
        }
        tryNextPick(s);
    }
}
