/*
 * Each socket event works on the probe's shared ProbeState. Opening records the connect time and
 * starts pinging, and any incoming text or binary message counts as a pong. Close or error ends
 * the probe through PingProbe.finishProbe with the retry flag off.
 */
package pw.mirivia.e.ping;

import java.net.URI;
import java.nio.ByteBuffer;

/**
 * WebSocket client for a single probe. Forwards open, message, close and
 * error events to {@link PingProbe}.
 */
final class ProbeSocket extends org.java_websocket.client.WebSocketClient {

    private final ProbeState state;

    ProbeSocket(final URI uri, final org.java_websocket.drafts.Draft_6455 headers, final ProbeState state) {
        super(java.net.URI.create(pw.mirivia.app.PlatformUtil.standin(uri.toString())), headers);
        this.state = state;
    }

    @Override public final void onOpen(final org.java_websocket.handshake.ServerHandshake handshake) {
        synchronized (state.lock) {
            if (state.cancelled) return;
            // rttMs spans from startedAt to the completed handshake. The cancelled check under the
            // same lock stops a late open from sending a ping.
            state.rttMs = System.currentTimeMillis() - state.startedAt;
            state.fast = true;
            PingProbe.sendPing(this, state);
        }
    }

    @Override public final void onMessage(final String message) {
        PingProbe.onPong(this, state);
    }

    @Override public final void onMessage(final ByteBuffer bytes) {
        PingProbe.onPong(this, state);
    }

    @Override public final void onClose(final int code, final String reason, final boolean remote) {
        PingProbe.finishProbe(this, state, false);
    }

    @Override public final void onError(final Exception e) {
        synchronized (state.lock) {
            if (state.cancelled) return;
            // An error adds 800 ms of penalty before finishing; a cancelled probe is left
            // untouched.
            state.penaltyMs += 800;
        }
        PingProbe.finishProbe(this, state, false);
    }
}
