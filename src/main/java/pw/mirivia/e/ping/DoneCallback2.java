package pw.mirivia.e.ping;

/**
 * Fires once a probe sweep has finished.
 * Called on the LibGDX main thread.
 */
public interface DoneCallback2 {
    /**
     * Runs on the main thread after each sweep, whether it succeeded or failed.
     */
    void onComplete();
}
