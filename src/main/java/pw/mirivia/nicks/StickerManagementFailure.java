/*
 * Handles a transport error on the sticker management request. It logs the shortened mirror URL
 * and marks the mirror failed. Then it blocks the calling thread for one second and calls
 * updateStickers on the owner again.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class StickerManagementFailure implements ErrorListener {

    private NickListUpdater owner;
    private String url;

    StickerManagementFailure(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public void onError(Throwable error) {
        Gdx.app.error("updateStickerManagement",
                "failed via " + url.replace("https://", "").replace(".mirivia.info/", ""));

        ProxyManager.recordFailure(url);
        try {
            // An interrupt during the sleep is logged only, and updateStickers still runs.
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.updateStickers();
    }
}
