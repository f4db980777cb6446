/*
 * Passed to the catalog refresh in show. When run, it logs the update and recomputes the screen's
 * price.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class SkinPriceRefreshTask implements Runnable {
    private SkinEditScreen screen;

    SkinPriceRefreshTask(SkinEditScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Gdx.app.log("Prices", "updated!");
        screen.refreshPrice();
    }
}
