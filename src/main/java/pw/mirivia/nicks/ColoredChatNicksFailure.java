/*
 * Handles a transport error on the colored chat nicks request. It logs the mirror URL with scheme
 * and domain suffix removed and marks that mirror failed. Then it blocks the calling thread for
 * one second and calls updateColoredChatNicks on the owner again.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class ColoredChatNicksFailure implements ErrorListener {

    private NickListUpdater owner;
    private String url;

    ColoredChatNicksFailure(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public void onError(Throwable error) {
        Gdx.app.error("updateColoredChatNicks",
                "failed via " + url.replace("https://", "").replace(".mirivia.info/", ""));

        ProxyManager.recordFailure(url);
        try {
            // An interrupt during this sleep is logged only, and the re-request is still made.
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.updateColoredChatNicks();
    }
}
