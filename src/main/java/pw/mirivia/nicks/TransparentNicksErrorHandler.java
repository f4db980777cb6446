/*
 * Error callback for the transparent-nick download: logs the failure with the URL shortened,
 * records it against that URL, waits one second and calls updateTransparentNicks again.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class TransparentNicksErrorHandler implements ErrorListener {
    private String url;
    private NickListUpdater owner;

    TransparentNicksErrorHandler(NickListUpdater owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onError(Throwable throwable) {
        Gdx.app.error("updateTransparentNicks", "failed via " + this.url.replace("https://", "").replace(".gameserver.example/", ""));
        ProxyManager.recordFailure(this.url);
        // The sleep holds the thread that delivers the error; an interrupt is only logged and the
        // retry still follows.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        this.owner.updateTransparentNicks();
    }
}
