/*
 * Unavailable action of a sticker set icon. When run, it reassigns the icon button's region from
 * the set's icon texture, read again at that moment.
 */
package pw.mirivia.donate;

import pw.mirivia.nicks.StickerSet;
import pw.mirivia.ui.IconButton;

final class UpdateStickerSetIconAction implements Runnable {
	
	private IconButton button;
	private StickerSet stickerSet;
	private CollectionScreen screen;

	UpdateStickerSetIconAction(
			CollectionScreen screen,
			IconButton b,
			StickerSet set) {
		this.screen = screen;
		button = b;
		stickerSet = set;
	}
	
	@Override
	public final void run() {
		button.setRegion(stickerSet.getIconTexture());
	}

}
