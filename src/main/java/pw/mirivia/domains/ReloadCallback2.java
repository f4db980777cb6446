/*
 * On a successful response it only reports success to ProxyManager, which pairs with the
 * recordFailure calls in the price error handlers.
 */
package pw.mirivia.domains;

import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.SuccessListener;

final class ReloadCallback2 implements SuccessListener {

    private ShopPrices parent;
    private String name;

    ReloadCallback2(ShopPrices parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public final void onSuccess() {
        ProxyManager.recordSuccess();
    }

}
