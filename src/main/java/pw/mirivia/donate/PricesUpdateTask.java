/*
 * Runs when the catalog refresh started by show completes; it logs the update and recomputes the
 * displayed price from the catalog's current values.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class PricesUpdateTask implements Runnable {

	private SkinPurchaseScreen screen;

	PricesUpdateTask(final SkinPurchaseScreen skinPurchaseScreen) {

		screen = skinPurchaseScreen;

	}

	@Override
	public void run() {

		Gdx.app.log("Prices", "updated!");
		screen.refreshPrice();

	}

}
