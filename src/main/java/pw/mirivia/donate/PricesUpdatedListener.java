/*
 * Callback passed to the catalog refresh. When prices arrive it logs the event and rewrites the
 * upgrade screen's price label.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class PricesUpdatedListener implements Runnable {

    private SkinUpgradeScreen screen;

    PricesUpdatedListener(SkinUpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Gdx.app.log("Prices", "updated!");
        screen.refreshPrice();
    }

}
