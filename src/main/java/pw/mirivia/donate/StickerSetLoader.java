/*
 * Fetches a cached test skin region by a numeric id string and sets it on the given icon button;
 * the shop screen is stored but never read.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.ui.IconButton;

final class StickerSetLoader implements Runnable {

	private String id;
	private IconButton callback;
	private ShopScreen screen;

	StickerSetLoader(final ShopScreen shopScreen, final String stickerSetId, final IconButton iconButton) {

		screen = shopScreen;
		id = stickerSetId;
		callback = iconButton;

	}

	@Override
	public void run() {

		// The id must parse as an int, or Integer.parseInt throws NumberFormatException before the
		// button changes.
		Main.getCache().getTestSkin(Integer.parseInt(id));
		callback.setRegion(Main.getCache().getTestSkin(Integer.parseInt(id)));

	}

}
