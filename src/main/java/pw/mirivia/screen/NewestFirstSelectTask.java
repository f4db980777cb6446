package pw.mirivia.screen;

import pw.mirivia.app.Main;

/**
 * Stores the choice, closes this window and shows the sticker screen again at once, so it
 * re-sorts.
 */
final class NewestFirstSelectTask implements Runnable {

	private StickerSortWindow window;

	NewestFirstSelectTask(StickerSortWindow window) {
		this.window = window;
	}

	@Override
	public final void run() {
		Main.getSettings().setStickerSort("newfirst");
		Main.getGame().closeTopWindow();
		Main.getScreens().showScreen(window.sorter, 0.0f);
	}
}
