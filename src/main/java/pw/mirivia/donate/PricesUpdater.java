/*
 * Catalog refresh callback: logs the update and recomputes the screen's price from the new values.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class PricesUpdater implements Runnable {

    private ClanPurchasingScreen screen;

    PricesUpdater(final ClanPurchasingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Gdx.app.log("Prices", "updated!");
        screen.updatePrice();
    }

}
