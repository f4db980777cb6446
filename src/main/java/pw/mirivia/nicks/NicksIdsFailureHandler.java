/*
 * On a failed nick ids request, this handler marks the URL as failed, logs the short host, waits
 * one second on the calling thread and requests animated nicks again; an interrupted wait is only
 * logged.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class NicksIdsFailureHandler implements ErrorListener {

    private String url;
    private NickListUpdater updater;

    NicksIdsFailureHandler(NickListUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final void onError(Throwable error) {
        ProxyManager.recordFailure(this.url);
        Gdx.app.error("updateNicksIds", "failed via "+
            this.url.replace("https://", "").replace(".mirivia.info/", ""));

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ex) {
            Gdx.app.error("Thread", "sleep", ex);
        }

        this.updater.updateAnimatedNicks();
    }
}
