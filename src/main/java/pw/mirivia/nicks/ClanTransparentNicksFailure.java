/*
 * Handles a transport error on the clan transparent nicks request. It marks the mirror failed in
 * ProxyManager first, then logs the shortened URL. After that it sleeps one second on the calling
 * thread and asks the owner to run updateClanTransparentNicks again.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class ClanTransparentNicksFailure implements ErrorListener {

    private NickListUpdater owner;
    private String url;

    ClanTransparentNicksFailure(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public void onError(Throwable error) {
        ProxyManager.recordFailure(url);
        Gdx.app.error("updateClanTransparentNicks",
                "failed via " + url.replace("https://", "").replace(".mirivia.info/", ""));

        try {
            // Blocks the delivering thread for one second. An interrupt is only logged, and the
            // re-request below still runs.
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.updateClanTransparentNicks();
    }
}
