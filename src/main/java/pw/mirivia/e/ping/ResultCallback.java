package pw.mirivia.e.ping;

/**
 * Completion callback for a single probe.
 */
public interface ResultCallback {
    /**
     * Called once a probe has finished.
     */
    void onResult(ProbeResult result);
}
