/*
 * Fixed tables of relay servers and pingtester names, held in unmodifiable lists. The two indexed
 * lookups line up by position: index 1 pairs pingtester900 with host900.example, 2 pairs
 * pingtester903 with host903.example, and 3 pairs pingtester906 with host906.example, the same
 * hosts as the game900, game903 and game906 entries.
 */
package pw.mirivia.e.ping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Known relay servers and pingtester names.
 */
public final class ServerList
{

    /** All relay servers; game906 is marked as excluded. */
    public static final List<ServerEntry> servers = Collections.unmodifiableList(new ArrayList<ServerEntry>(Arrays.asList(
            new ServerEntry("server1",  "host1.example"),
            new ServerEntry("server2",  "host2.example"),
            new ServerEntry("server3",  "host3.example"),
            new ServerEntry("server4",  "host4.example"),
            new ServerEntry("server5",  "host5.example"),
            new ServerEntry("server6",  "host6.example"),
            new ServerEntry("server7",  "host7.example"),
            new ServerEntry("server8",  "host8.example"),
            new ServerEntry("server9",  "host9.example"),
            new ServerEntry("game900",  "host900.example"),
            new ServerEntry("game903",  "host903.example"),
            new ServerEntry("game906",  "host906.example",  true)
    )));

    /** Pingtester virtual server names. */
    public static final List<String> pingTesterHosts = Collections.unmodifiableList(Arrays.asList(
            "pingtester900", "pingtester903", "pingtester906"
    ));

    /** pingtest name for CS index {@code csIdx} (1..3). */
    public static String pingTesterName(int csIdx)
    {
        // Any index outside 1..3, including 0, returns null, so callers must check the result.
        switch (csIdx)
        {
            case 1: return "pingtester900";
            case 2: return "pingtester903";
            case 3: return "pingtester906";
            default: return null;
        }
    }

    /** Game host for CS index {@code csIdx} (1..3). */
    public static String gameHost(int csIdx)
    {
        switch (csIdx)
        {
            // Keep these cases in step with pingTesterName and with the hosts in servers.
            case 1: return "host900.example";
            case 2: return "host903.example";
            case 3: return "host906.example";
            default: return null;
        }
    }
}
