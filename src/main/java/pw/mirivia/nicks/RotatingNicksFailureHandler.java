/*
 * On a failed rotating nicks request, this handler logs the short host, marks the URL as failed,
 * blocks the calling thread for one second and requests rotating nicks again; an interrupted wait
 * is only logged.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class RotatingNicksFailureHandler implements ErrorListener {

    private String url;
    private NickListUpdater updater;

    RotatingNicksFailureHandler(NickListUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final void onError(Throwable error) {
        Gdx.app.error("updateRotatingNicks", "failed via "+
            this.url.replace("https://", "").replace(".mirivia.info/", ""));
        ProxyManager.recordFailure(this.url);

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ex) {
            Gdx.app.error("Thread", "sleep", ex);
        }
        this.updater.updateRotatingNicks();
    }
}
