package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;

import java.util.List;

/**
 * Callback for one /ntm fetch. Every outcome either clears the running guard or moves to the next
 * host.
 */
final class NetTagResponseHandler implements com.badlogic.gdx.w
{
    private String host;
    private List hosts;
    private int index;

    NetTagResponseHandler(String host, List hosts, int index)
    {
        this.host = host;
        this.hosts = hosts;
        this.index = index;
    }

    @Override public void a(com.badlogic.gdx.f.f response)
    {
        try
        {
            int status = response.c().a();
            // Any non-2xx status, such as 304 or 404, advances to the next host.
            if (status / 100 != 2)
            {
                Gdx.a.a("NetTagChecker", "HTTP " + status + " from " + host + ", trying next");
                NetTagChecker.fetchFrom(hosts, index + 1);
                return;
            }
            byte[] bytes = response.a();
            String tag = (bytes == null) ? null : new String(bytes, "UTF-8");
            if (!NetTagChecker.applyNetTag(tag, host))
            {
                NetTagChecker.fetchFrom(hosts, index + 1);
                return;
            }
            // The guard is cleared only on a usable tag; other paths clear it inside fetchFrom
            // once hosts run out.
            NetTagChecker.running.set(false);
        }
        catch (Throwable t)
        {
            Gdx.a.a("NetTagChecker", "parse failed from " + host + ": " + t.getMessage());
            NetTagChecker.fetchFrom(hosts, index + 1);
        }
    }

    @Override public void a(Throwable t)
    {
        // A null message is logged as "?".
        String msg = (t.getMessage() == null) ? "?" : t.getMessage();
        Gdx.a.a("NetTagChecker", "fetch failed from " + host + ": " + msg);
        NetTagChecker.fetchFrom(hosts, index + 1);
    }
}
