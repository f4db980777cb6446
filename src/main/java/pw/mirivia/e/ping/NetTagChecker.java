package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pw.mirivia.app.Main;
import pw.mirivia.network.ProxyManager;

public final class NetTagChecker
{
    /** Minimum elapsed time between checks (millis). */
    private static final long COOLDOWN_MS = 10 * 1000L;

    /** Start time of the last check. */
    private static volatile long lastCheckMillis = 0L;

    /** Single-flight guard. Prevents overlapping checks. */
    static final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Run one nettag check if cooldown allows. Returns immediately
     * otherwise. Safe to call from Timer thread or any arbitrary thread.
     * <p>no-op outside auto mode or while another check is running.
     */
    public static void check()
    {
        if (!"auto".equals(Main.getSettings().getProxyMode()))
        {
            return;
        }
        long now = System.currentTimeMillis();
        // Given a 10 s cooldown, a call 9,999 ms after the last start returns early. The first
        // call always passes, since lastCheckMillis starts at 0.
        if ((now - lastCheckMillis) < COOLDOWN_MS)
        {
            return;
        }
        if (!running.compareAndSet(false, true))
        {
            return;
        }
        // The start time is stamped only after winning the guard, so a rejected overlapping call
        // does not push the cooldown back.
        lastCheckMillis = now;

        // Collect the serverN hosts and shuffle them so a single slow/dead
        // host doesn't always get the first attempt.
        List<String> hosts = new ArrayList<String>();
        for (ServerEntry se : ServerList.servers)
        {
            // Only serverN relays serve the tag; gameNNN entries are skipped.
            if (se.name.startsWith("server"))
            {
                hosts.add(se.host);
            }
        }
        if (hosts.isEmpty())
        {
            Gdx.app.error("NetTagChecker", "no serverN hosts available, abort");
            // The guard must be cleared on every exit path, or later checks are blocked for good.
            running.set(false);
            return;
        }
        Collections.shuffle(hosts);
        fetchFrom(hosts, 0);
    }

    /**
     * Try fetching {@code /ntm} from {@code hosts[index]}. On HTTP non-2xx,
     * unusable tag or network error, advances to index+1; gives up after the
     * list end or 9 attempts.
     */
    static void fetchFrom(final List<String> hosts, final int index)
    {
        // At most 9 hosts are tried even if the list is longer.
        if (index >= hosts.size() || index >= 9)
        {
            Gdx.app.log("NetTagChecker", "all " + index + " attempt(s) failed, giving up");
            running.set(false);
            return;
        }
        final String host = hosts.get(index);
        String url = "https://" + host + "/ntm";
        com.badlogic.gdx.Net.HttpRequest request =
            new com.badlogic.gdx.net.HttpRequestBuilder()
            .newRequest().method("GET").url(pw.mirivia.app.PlatformUtil.standin(url)).timeout(3000)
            .header("User-Agent", "GameClient/v4.9.0 (libgdx)")
            .header("Accept", "text/plain, */*")
            .header("Accept-Language", "en-US,en;q=0.9")
            .build();
        try
        {
            Gdx.net.sendHttpRequest(request, new NetTagResponseHandler(host, hosts, index));
        }
        catch (Throwable t)
        {
            Gdx.app.error("NetTagChecker", "sendHttpRequest threw for " + host, t);
            // Synchronous send errors advance to the next host just like asynchronous ones.
            fetchFrom(hosts, index + 1);
        }
    }

    /**
     * Decide what to do with a freshly fetched tag. Returns:
     *   - true  → tag was usable (first stored, unchanged, or changed).
     *   - false → tag was null/empty/oversized; caller should fall back to
     *             the next host.
     *
     * Side effect: if the tag changed, it is stored,
     * {@link ProxyManager#resetForNetworkChange()} is called and a ping test
     * refresh is started unless one is already running.
     */
    static boolean applyNetTag(String newTagRaw, String host)
    {
        String newTag = (newTagRaw == null) ? null : newTagRaw.trim();
        if (newTag == null || newTag.length() == 0)
        {
            return false; // not usable, fall back
        }
        // Tags longer than 128 chars are rejected and the next host is tried.
        if (newTag.length() > 128)
        {
            Gdx.app.error("NetTagChecker", "tag suspiciously long from " + host + " (" + newTag.length() + " chars)");
            return false;
        }
        String oldTag = PingCache.loadNetTag();
        if (oldTag == null)
        {
            // The first tag seen is only stored, with no reset or refresh.
            Gdx.app.log("NetTagChecker", "no stored tag, saving " + newTag + " (from " + host + ")");
            PingCache.saveNetTag(newTag);
            return true;
        }
        if (oldTag.equals(newTag))
        {
            Gdx.app.log("NetTagChecker", "netTag unchanged: " + newTag + " (from " + host + ")");
            return true;
        }
        Gdx.app.log("NetTagChecker", "netTag changed: " + oldTag
             + " -> " + newTag + " (from " + host + "), kicking matrix rewarmup + ProxyManager reset");
        PingCache.saveNetTag(newTag);
        // On a network change, proxy state is reset before the ping matrix is rebuilt.
        ProxyManager.resetForNetworkChange();
        if (!PingTester.isRunning())
        {
            PingTester.refresh(null);
        }
        return true;
    }
}
