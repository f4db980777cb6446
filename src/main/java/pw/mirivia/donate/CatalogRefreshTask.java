/*
 * Re-shows the waiting catalog screen on the main thread once its categories have loaded.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class CatalogRefreshTask implements Runnable {

	private CatalogLoadWaiter waiter;

	CatalogRefreshTask(CatalogLoadWaiter waiter) {
		this.waiter = waiter;
	}

	@Override
	public final void run() {
		// Re-shows only if that screen is still current, so a user who has moved to another screen
		// is not pulled back.
		if (Main.getScreens().getScreen() == waiter.screen)
			waiter.screen.show();
	}

}
