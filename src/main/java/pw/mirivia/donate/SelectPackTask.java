/*
 * Runs when a pack button is pressed on the catalog screen. It clears any search text, stores the
 * chosen pack in settings and opens the progress screen for that pack, starting from 0.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.HudSkin;

/**
 * Pass selected pack to new screen
 */
final class SelectPackTask implements Runnable {

	private HudSkin pack;
	/**
	 * Stored but never read.
	 */
	@SuppressWarnings("unused")
	private StickerCatalogScreen screen;

	SelectPackTask(StickerCatalogScreen screen, HudSkin pack) {
		this.screen = screen;
		this.pack = pack;
	}

	@Override
	public final void run() {
		Main.getSettings().setSearchText("");
		Main.getSettings().setHudSkin(pack);
		Main.getScreens().showProgress(pack, 0f);
	}
}
