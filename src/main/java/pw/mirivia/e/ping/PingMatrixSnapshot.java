package pw.mirivia.e.ping;

/**
 * Cached matrix together with the time it was saved (epoch millis).
 */
public final class PingMatrixSnapshot
{

    public final PingMatrix matrix;
    /**
     * Set from the stored save time; loadCache rejects ages over 1 hour.
     */
    public final long       timestamp;

    public PingMatrixSnapshot(PingMatrix matrix, long timestamp)
    {
        this.matrix    = matrix;
        this.timestamp = timestamp;
    }
}
