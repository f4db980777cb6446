/*
 * Handles the reply to one /ntm request, the one at position index in NetTagChecker's shuffled
 * host list. A non-2xx status, an unusable tag, any thrown exception, a failure or a cancellation
 * all move on to index+1 through fetchFrom; only a usable tag ends the chain here.
 */
package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;

import java.util.List;

final class NetTagResponseHandler implements com.badlogic.gdx.Net.HttpResponseListener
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

    @Override public void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse response)
    {
        try
        {
            int status = response.getStatus().getStatusCode();
            // Integer division keeps the status class: 204 gives 2 and passes, while 301 or 404 do
            // not.
            if (status / 100 != 2)
            {
                Gdx.app.log("NetTagChecker", "HTTP " + status + " from " + host + ", trying next");
                NetTagChecker.fetchFrom(hosts, index + 1);
                return;
            }
            byte[] bytes = response.getResult();
            String tag = (bytes == null) ? null : new String(bytes, "UTF-8");
            if (!NetTagChecker.applyNetTag(tag, host))
            {
                NetTagChecker.fetchFrom(hosts, index + 1);
                return;
            }
            // Clears the single-flight guard only on success; fetchFrom clears it itself when it
            // runs out of hosts.
            NetTagChecker.running.set(false);
        }
        catch (Throwable t)
        {
            Gdx.app.log("NetTagChecker", "parse failed from " + host + ": " + t.getMessage());
            NetTagChecker.fetchFrom(hosts, index + 1);
        }
    }

    @Override public void failed(Throwable t)
    {
        String msg = (t.getMessage() == null) ? "?" : t.getMessage();
        Gdx.app.log("NetTagChecker", "fetch failed from " + host + ": " + msg);
        NetTagChecker.fetchFrom(hosts, index + 1);
    }

    @Override
    public void cancelled()
    {
        failed(new Throwable("cancelled"));
    }
}
