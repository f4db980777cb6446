/*
 * Stores "newfirst" as the sticker sort order, closes the top dialog, then shows progress for the
 * window's sorter starting at 0.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class NewestFirstSelectTask implements Runnable {

	private StickerSortWindow window;

	NewestFirstSelectTask(StickerSortWindow window) {
		this.window = window;
	}

	@Override
	public final void run() {
		Main.getSettings().setStickerSortOrder("newfirst");
		Main.getGame().closeTopDialog();
		Main.getScreens().showProgress(window.sorter, 0.0f);
	}
}
