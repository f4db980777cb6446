/*
 * Handles a failed domains request by marking its base URL as failed with the proxy manager. It
 * then logs the failure with the scheme and domain suffix stripped, so only the short host label
 * shows.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class DomainsErrorHandler implements ErrorListener {

    private String url;
    private ServerBrowser domainManager;

    DomainsErrorHandler(ServerBrowser domainManager, String url) {
        this.domainManager = domainManager;
        this.url = url;
    }

    @Override
    public final void onError(Throwable error) {
        ProxyManager.recordFailure(this.url);
        Gdx.app.error("domainsRequest", "failed via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
    }
}
