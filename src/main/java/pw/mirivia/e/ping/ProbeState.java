package pw.mirivia.e.ping;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** All mutable state for one in-flight probe. Locked via {@link #lock}. */
final class ProbeState {
    final Object lock = new Object();
    final String host;
    final String path;
    final String label;
    final WaveCallback callback;
    final Random random = new Random();
    final List samples = new ArrayList(3);
    ProbeSocket socket;
    long startedAt;
    long timeoutMs;
    /**
     * Stays -1 until the socket opens, when it takes the connect time in milliseconds.
     */
    long rttMs = -1;
    /**
     * Grows by 800 on a socket error, and by 500 or 1000 (depending on fast) when RetryTask fires.
     */
    int penaltyMs;
    /**
     * Set once the socket has opened; RetryTask then charges the smaller 500 ms penalty.
     */
    boolean fast;
    boolean cancelled;

    ProbeState(final String host,
               final String path,
               final String label,
               final WaveCallback callback) {
        this.host = host;
        this.path = path;
        this.label = label;
        this.callback = callback;
    }
}
