/*
 * Polls on a background thread until the media store reports at least one category, then posts a
 * refresh of the waiting catalog screen to the main thread.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

/**
 * Refresh screen when all data loaded
 */
final class CatalogLoadWaiter implements Runnable {

	final StickerCatalogScreen screen;

	CatalogLoadWaiter(StickerCatalogScreen screen) {
		this.screen = screen;
	}

    @Override
	public final void run() {
		// Checks every 200 ms. An interrupt is swallowed and polling continues, so while no
		// categories arrive this thread keeps looping.
		while (Main.getMediaStore().getCategories().size == 0)
			try {
				Thread.sleep(200l);
			} catch (InterruptedException ignore) {}
		// The screen may only be rebuilt on the main thread, so the refresh is posted there rather
		// than run here.
		ThreadUtil.runOnMainThread(new CatalogRefreshTask(this));
    }
}
