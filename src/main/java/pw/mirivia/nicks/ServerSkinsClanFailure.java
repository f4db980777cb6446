/*
 * Handles a transport error on the server-skins clan request. It logs the shortened mirror URL and
 * marks the mirror failed in ProxyManager. Then it blocks the calling thread for one second and
 * calls updateServerskinsClan on the owner again.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class ServerSkinsClanFailure implements ErrorListener {

    private NickListUpdater owner;
    private String url;

    ServerSkinsClanFailure(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public void onError(Throwable error) {
        Gdx.app.error("updateServerskinsClan",
                "failed via " + url.replace("https://", "").replace(".mirivia.info/", ""));

        ProxyManager.recordFailure(url);
        try {
            // An interrupted sleep is logged, and the request is repeated anyway.
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.updateServerskinsClan();
    }
}
