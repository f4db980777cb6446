/*
 * On a failed multi skins request, this handler logs the short host, marks the URL as failed,
 * waits one second on the calling thread and requests multi skins again; an interrupted wait is
 * only logged.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class MultiSkinsFailureHandler implements ErrorListener {

    private String url;
    private NickListUpdater updater;

    MultiSkinsFailureHandler(NickListUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final void onError(Throwable error) {
        Gdx.app.error("updateMultiSkins", "failed via "+
            this.url.replace("https://", "").replace(".mirivia.info/", ""));
        ProxyManager.recordFailure(this.url);

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ex) {
            Gdx.app.error("Thread", "sleep", ex);
        }

        this.updater.updateMultiSkins();
    }
}
