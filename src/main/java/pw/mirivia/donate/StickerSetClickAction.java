/*
 * Opens the sticker set picker. The chosen set comes back through StickerSetSelectListener, which
 * reaches the screen through this action.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class StickerSetClickAction implements Runnable {

	final SkinPurchaseScreen screen;

	StickerSetClickAction(final SkinPurchaseScreen skinPurchaseScreen) {

		screen = skinPurchaseScreen;

	}

	@Override
	public void run() {

		Main.getGame().showStickerSetPicker(new StickerSetSelectListener(this));

	}

}
