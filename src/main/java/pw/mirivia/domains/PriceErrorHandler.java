/*
 * Logs a prices parsing error under the "pricesUpdating" tag and records a failure for its url
 * with ProxyManager; the Throwable's details are not logged.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class PriceErrorHandler implements ErrorListener {

    private ShopPrices parent;
    private String url;

    PriceErrorHandler(ShopPrices parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public final void onError(Throwable e) {
        Gdx.app.error("pricesUpdating", "parsing error");
        ProxyManager.recordFailure(url);
    }
}
