/*
 * On a failed joint config request, this handler logs the short host, marks the URL as failed,
 * waits one second and restarts the battle rating request.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class JointConfigFailureHandler implements ErrorListener {

    private String url;
    private NickListUpdater updater;

    JointConfigFailureHandler(NickListUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final void onError(Throwable error) {
        Gdx.app.error("updateJointConfigFile", "failed via " +
            this.url.replace("https://", "").replace(".mirivia.info/", ""));
        ProxyManager.recordFailure(this.url);

        // The pause blocks the thread that delivered the error; an interruption is only logged and
        // the retry still runs.
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ex) {
            Gdx.app.error("Thread", "sleep", ex);
        }

        this.updater.updateBattleRatingServers();
    }
}
