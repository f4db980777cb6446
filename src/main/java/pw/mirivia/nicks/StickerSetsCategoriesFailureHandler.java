/*
 * On failure, this handler logs the short host, marks the URL as failed and waits one second on
 * the calling thread. It then restarts from the sticker sets request, whose success handler asks
 * for tags again, so sticker sets are fetched anew too.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class StickerSetsCategoriesFailureHandler implements ErrorListener {

    private String url;
    private NickListUpdater updater;

    StickerSetsCategoriesFailureHandler(NickListUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final void onError(Throwable error) {
        Gdx.app.error("updateStickerSetsCategories", "failed via "+
            this.url.replace("https://", "").replace(".mirivia.info/", ""));
        ProxyManager.recordFailure(this.url);

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ex) {
            Gdx.app.error("Thread", "sleep", ex);
        }

        this.updater.updateStickerSets();
    }
}
