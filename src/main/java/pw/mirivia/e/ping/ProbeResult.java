package pw.mirivia.e.ping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Result of a single probe against one server path.
 */
public final class ProbeResult
{

    private String  host;
    public final String  serverName;
    public final String  path;
    /**
     * Stays mutable to fit the -1 sentinel used when no connect time exists.
     */
    private long    connectMillis; // -1 if no connect time was recorded
    public final List<Long> pings;
    /** Penalty added for failed connects or sends. */
    private int     penalty;

    public ProbeResult(String host, String serverName, String path,
            long connectMillis, List<Long> pings, int penalty)
    {
        this.host          = host;
        this.serverName    = serverName;
        this.path          = path;
        this.connectMillis = connectMillis;
        // Copied into an unmodifiable list, so later changes to the caller's list do not show
        // here.
        this.pings         = Collections.unmodifiableList(
            new ArrayList<Long>(pings));
        this.penalty       = penalty;
    }

    @Override
    public String toString()
    {
        // Prints serverName before path; PingProbe fills those slots from its own label and path
        // fields.
        return "ProbeResult{" + serverName + "→" + path
            + " connect=" + connectMillis
            + " pings=" + pings + " penalty=" + penalty
            + "}";
    }
}
