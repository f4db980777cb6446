/*
 * On a failed square skins request, this handler logs the short host, marks the URL as failed and
 * waits one second on the calling thread, then retries square skins.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class SquareSkinsFailureHandler implements ErrorListener {

    private String url;
    private NickListUpdater updater;

    SquareSkinsFailureHandler(NickListUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final void onError(Throwable error) {
        Gdx.app.error("updateSquareSkins", "failed via "+
            this.url.replace("https://", "").replace(".mirivia.info/", ""));
        ProxyManager.recordFailure(this.url);

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ex) {
            Gdx.app.error("Thread", "sleep", ex);
        }

        this.updater.updateSquareSkins();
        
        // Multi skins is started here as well, so that request runs even while square skins keeps
        // failing.
        this.updater.updateMultiSkins();
    }
}
