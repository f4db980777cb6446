package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;

import java.net.URI;
import java.util.ArrayList;

/**
 * Round-trip probe of one server path over a secure WebSocket. After connect,
 * random 5555-byte payloads are sent one after another until 3 round-trip
 * samples are collected. Failed connects or sends add a penalty of 800.
 *
 * <p>One call = one WebSocket connection.
 */
public final class PingProbe
{

    public static void probe(ServerEntry server, String path, final WaveCallback callback)
    {
        String url = "wss://" + server.host + "/" + path;
        URI uri;
        try
        {
            uri = URI.create(url);
        }
        catch (Throwable t)
        {
            Gdx.app.error("PingProbe", "bad uri: " + url, t);
            // A bad URI yields a result at once, with penalty 800 and no samples.
            callback.onResult(new ProbeResult(url, server.name, path,
                -1L, new ArrayList<Long>(), 800));
            return;
        }

        final ProbeState state = new ProbeState(url, path, server.name, callback);
        // The socket is linked to state before connecting, so its callbacks can find it.
        ProbeSocket sock = new ProbeSocket(uri, new org.java_websocket.drafts.Draft_6455(), state);
        state.socket = sock;

        state.startedAt = System.currentTimeMillis();
        try
        {
            sock.connect();
        }
        catch (Throwable t)
        {
            // Connect failed outright: add the penalty and finish.
            synchronized (state.lock) { state.penaltyMs += 800; }
            // The socket is not closed here because it never connected.
            finishProbe(sock, state, false);
            return;
        }

        // Watchdog on a daemon thread.
        Thread watchdog = new Thread(
            new RetryTask(state),
            "PingProbe-watchdog-" + server.name + "-" + path);
        watchdog.setDaemon(true);
        watchdog.start();
    }

    /**
     * Send one random payload and record the send time.
     */
    static void sendPing(ProbeSocket sock, ProbeState state)
    {
        // Each ping is 5555 fresh random bytes, sent on the calling thread.
        byte[] payload = new byte[5555];
        state.random.nextBytes(payload);

        synchronized (state.lock)
        {
            if (state.cancelled) return;
            // Marks the send time used by onPong to measure the round trip.
            state.timeoutMs = System.currentTimeMillis();
        }
        try
        {
            sock.send(payload);
        }
        catch (Throwable t)
        {
            synchronized (state.lock)
            {
                // Skips the penalty if the probe already finished.
                if (state.cancelled) return;
                state.penaltyMs += 800;
            }
            finishProbe(sock, state, true);
        }
    }

    /** Idempotent final: fires callback once, optionally closes the socket. */
    static void finishProbe(ProbeSocket sock, ProbeState state, boolean closeSocket)
    {
        ProbeResult result;
        synchronized (state.lock)
        {
            // Only the first finishProbe builds and delivers a result; later calls return.
            if (state.cancelled) return;
            state.cancelled = true;
            // Connect time is reported only when state.fast is set; otherwise it is -1.
            long connectMs = state.fast ? state.rttMs : -1L;
            result = new ProbeResult(state.host, state.label, state.path, connectMs, new ArrayList<Long>(state.samples), state.penaltyMs);
        }

        if (closeSocket && sock != null)
        {
            try { sock.close(); }
            catch (Throwable ignored) { }
        }
        try
        {
            // Callback errors are logged so they cannot escape into socket threads.
            state.callback.onResult(result);
        }
        catch (Throwable t)
        {
            Gdx.app.error("PingProbe", "callback threw", t);
        }
    }

    /**
     * Record one round-trip sample; send the next payload until 3 samples
     * are collected, then finish.
     */
    static void onPong(ProbeSocket sock, ProbeState state)
    {
        boolean sendNext = false;
        synchronized (state.lock)
        {
            if (state.cancelled) return;
            long now = System.currentTimeMillis();
            // Samples are measured from the most recent send, for example sent at 1000 and echoed
            // at 1042 gives 42 ms.
            state.samples.add(Long.valueOf(now - state.timeoutMs));
            // Given 3 samples, the third pong finishes the probe instead of sending again.
            if (state.samples.size() < 3)
            {
                sendNext = true;
            }
        }
        if (sendNext)
        {
            // Sent outside the lock, since sendPing takes the lock itself.
            sendPing(sock, state);
            return;
        }
        finishProbe(sock, state, true);
    }
}
