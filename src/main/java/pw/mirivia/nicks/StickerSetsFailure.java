/*
 * Handles a transport error on the extended sticker sets request. It logs the shortened mirror URL
 * and marks the mirror failed. After a one-second blocking sleep it calls owner.updateStickerSets,
 * which is a different method from the updateStickerSetsExtended that StickerSetsRetry calls.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class StickerSetsFailure implements ErrorListener {

    private NickListUpdater owner;
    private String url;

    StickerSetsFailure(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public void onError(Throwable error) {
        Gdx.app.error("updateStickerSetsExtended",
                "failed via " + url.replace("https://", "").replace(".mirivia.info/", ""));

        ProxyManager.recordFailure(this.url);
        try {
            // An interrupt here is logged, and the re-request still follows.
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.updateStickerSets();
    }
}
