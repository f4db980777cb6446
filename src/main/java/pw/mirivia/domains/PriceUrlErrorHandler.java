/*
 * Records the failure for its url with ProxyManager, then logs "parsing error via" followed by the
 * url with its scheme and domain suffix removed.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

/**
 * Prices parsing error handler for a single price url.
 */
final class PriceUrlErrorHandler implements ErrorListener {

    private String url;
    private ShopPrices parent;

    PriceUrlErrorHandler(ShopPrices parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public final void onError(Throwable e) {
        ProxyManager.recordFailure(url);
        Gdx.app.error("pricesUpdating", "parsing error via".concat(url.replace("https://", "").replace(".game-info.example/", "")));
    }

}
