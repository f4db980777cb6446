/*
 * Press action of a sticker set row that hands the row's set to Main.getGame().showButtons.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.StickerSet;

final class OpenStickerSetAction implements Runnable {
	
	private StickerSet stickerSet;
	private CollectionScreen screen;

	OpenStickerSetAction(
			CollectionScreen screen,
			StickerSet stickerSet) {
		this.screen = screen;
		this.stickerSet = stickerSet;
	}
	
	@Override
	public final void run() {
		Main.getGame().showButtons(stickerSet);
	}

}
