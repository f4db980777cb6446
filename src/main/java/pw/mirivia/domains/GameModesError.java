/*
 * Handles a failed game-mode description download. It charges the failure to the base URL that was
 * tried and logs a shortened form of that URL. It then queues GameModesErrorRetry so ServerBrowser
 * asks for the descriptions again.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class GameModesError implements ErrorListener {

    final ServerBrowser browser;

    private String baseUrl;

    GameModesError(ServerBrowser browser, String serverTag) {
        this.browser = browser;
        this.baseUrl = serverTag;
    }

    @Override
    public final void onError(Throwable t) {
        ProxyManager.recordFailure(baseUrl);

        Gdx.app.error("gameModesRequest", "failed via " +
                baseUrl.replace("https://", "").replace(".game.example/", ""));

        ThreadUtil.runOnMainThread(new GameModesErrorRetry(this));
    }

}
