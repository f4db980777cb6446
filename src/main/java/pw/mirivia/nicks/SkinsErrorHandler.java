package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

/**
 * Error listener for the serverskins pers fetch.
 *
 * <p>Records the failed source, waits one second and fetches again.</p>
 */
final class SkinsErrorHandler implements ErrorListener {

    private String url;
    private NickListUpdater owner;

    SkinsErrorHandler(NickListUpdater owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    /**
     * Logs the host, records the failure, then fetches again after one second.
     */
    @Override
    public final void onError(Throwable t) {
        // Strips the scheme and the shared domain suffix so the log shows only the short host
        // part.
        Gdx.app.error("updateServerskinsPers", "failed via "
                + url.replace("https://", "").replace(".mirivia.info/", ""));
        pw.mirivia.network.ProxyManager.recordFailure(url);

        try {
            // Blocks the calling thread for the delay; an interrupt is only logged and the retry
            // still runs.
            Thread.sleep(1000L);
        } catch (InterruptedException ie) {
            Gdx.app.error("Thread", "sleep", ie);
        }
        // Retries with no limit, so repeated failures keep looping one second apart.
        owner.updateServerskinsPers();
    }
}
