package pw.mirivia.e.ping;

/**
 * Cross-callback gate: only one path (success, failure, watchdog) may act
 * per attempt. The others fall through silently.
 */
final class SettleFlag
{
    /**
     * Read and written only under a lock on this object.
     */
    boolean settled;
}
