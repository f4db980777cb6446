/*
 * Both pickers read PingTester's current matrix, skip excluded or recently failed entries, and
 * keep the lowest value. pickBest averages an entry's RTT over every pingTesterHosts column.
 * pickFor reads the single column that ServerList maps from the server's score.
 */
package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;

import java.util.List;

import pw.mirivia.domains.GameServer;

/**
 * Runtime selection of the optimal play-server entry
 * for either pvparena1 (averaged across all backends) or any specific
 * play server (lookup the one backend matching that server's location).
 * Returns null when the matrix is missing or empty or no candidate is available.
 */
public final class PingRouter {

    public static Pick pickBest() {
        final PingMatrix m = PingTester.getMatrix();
        if (m == null || m.isEmpty()) return null;
        ServerEntry best = null;
        long bestAvg = Long.MAX_VALUE;
        for (ServerEntry e : (List<ServerEntry>) ServerList.servers) {
            // pickBest also limits itself to entries whose name starts with "server".
            if (e.excluded || !e.name.startsWith("server")) continue;
            if (FailureTracker.isRecentlyFailed(e.name)) continue;
            long sum = 0;
            int found = 0;
            for (String host : (List<String>) ServerList.pingTesterHosts) {
                Long rtt = m.getValue(e.name, host);
                if (rtt != null) { sum += rtt; found++; }
            }
            // An entry missing any host column is dropped. For example, 40, 60 and 80 ms over
            // three hosts average to 60, and integer division turns 41 and 42 into 41.
            if (found < ServerList.pingTesterHosts.size()) continue;
            long avg = sum / found;
            // Strict less-than keeps the earlier entry in list order on a tie.
            if (avg < bestAvg) { bestAvg = avg; best = e; }
        }
        if (best == null) {
            Gdx.app.log("PingRouter", "pvparena: no entry has full backend coverage");
            return null;
        }
        return new Pick(best, bestAvg, "avg");
    }

    public static Pick pickFor(final GameServer server) {
        if (server != null && "pvparena1".equals(server.getId())) return pickBest();
        // A null server falls through to location 0; pvparena1 is sent to pickBest before the
        // matrix is read here.
        final int loc = server == null ? 0 : server.getScore();
        final PingMatrix m = PingTester.getMatrix();
        if (m == null || m.isEmpty()) return null;
        final String column = ServerList.pingTesterName(loc);
        if (column == null) {
            Gdx.app.log("PingRouter", "no backend mapped for loc=" + loc);
            return null;
        }
        ServerEntry best = null;
        long bestRtt = Long.MAX_VALUE;
        for (ServerEntry e : (List<ServerEntry>) ServerList.servers) {
            if (e.excluded) continue;
            if (FailureTracker.isRecentlyFailed(e.name)) continue;
            Long rtt = m.getValue(e.name, column);
            if (rtt == null) continue;
            if (rtt < bestRtt) { bestRtt = rtt; best = e; }
        }
        if (best == null) {
            Gdx.app.log("PingRouter",
                "no entry has a value for backend=" + column + " loc=" + loc);
            return null;
        }
        return new Pick(best, bestRtt, column);
    }
}
