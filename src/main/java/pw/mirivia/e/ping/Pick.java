/*
 * Immutable routing result: the chosen entry, its RTT in milliseconds (an average or a single
 * value), and a label that only toString uses.
 */
package pw.mirivia.e.ping;

public final class Pick {
    public final ServerEntry entry;
    public final long pingMs;
    private final String label;

    Pick(final ServerEntry entry, final long pingMs, final String label) {
        this.entry = entry;
        this.pingMs = pingMs;
        this.label = label;
    }

    @Override public String toString() {
        return "Pick{" + entry.name + " for " + label + " @ " + pingMs + "ms}";
    }
}
