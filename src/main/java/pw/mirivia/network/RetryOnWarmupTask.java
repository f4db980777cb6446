/*
 * Runs when a connection warmup finishes. It hides the routing spinner and then posts a
 * ListenerRestarter on the main thread. Before posting, it checks that the user is still in the
 * game and that the proxy mode is still "auto", and it drops the retry otherwise.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.domains.GameServer;
import pw.mirivia.e.ping.DoneCallback2;
import pw.mirivia.ui.popup.RoutingSpinnerOverlay;

final class RetryOnWarmupTask implements DoneCallback2 {
    /**
     * Kept along with screen and autoRetry for the ListenerRestarter, which receives this object;
     * the manager field is stored but not read here.
     */
    final GameServer item;
    final String screen;
    final boolean autoRetry;
    private ConnectionManager name;

    RetryOnWarmupTask(ConnectionManager name, final String screen, final boolean autoRetry, final GameServer item) {
        this.name = name;
        this.screen = screen;
        this.autoRetry = autoRetry;
        this.item = item;
    }

    @Override
    public final void onComplete() {
        // The spinner is hidden before the checks, so it goes away even when the retry is dropped.
        RoutingSpinnerOverlay.hide();
        if (!Main.getScreens().isInGame()) {
            Gdx.app.log("Connection", "auto-mode: user left game screen during warmup, dropping retry");
            return;
        }
        if (!"auto".equals(Main.getSettings().getProxyMode())) {
            Gdx.app.log("Connection", "auto-mode: user switched off auto during warmup, dropping retry");
            return;
        }
        ThreadUtil.runOnMainThread(new ListenerRestarter(this));
    }
}
