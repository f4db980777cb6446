/*
 * Handles a transport error on the clan id request. It logs the mirror URL with the scheme and
 * domain suffix stripped, marks that mirror as failed in ProxyManager, then sleeps one second and
 * asks the owner to run updateClansIds again.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class ClanIdsFailure implements ErrorListener {

    private NickListUpdater owner;
    private String url;

    ClanIdsFailure(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public void onError(Throwable error) {
        Gdx.app.error("updateClansIds",
                "failed via " + url.replace("https://", "").replace(".mirivia.info/", ""));

        ProxyManager.recordFailure(url);
        try {
            // The sleep blocks whichever thread delivered the error for one second. An interrupt
            // is only logged, and the re-request still follows.
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.updateClansIds();
    }
}
