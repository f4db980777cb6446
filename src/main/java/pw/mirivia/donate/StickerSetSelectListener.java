/*
 * Stores the picked sticker set on the purchase screen and calls show again, so the sticker row is
 * rebuilt with the set's icon and title.
 */
package pw.mirivia.donate;

import pw.mirivia.nicks.StickerSet;
import pw.mirivia.ui.popup.StickerSelectionListener;

final class StickerSetSelectListener implements StickerSelectionListener {

	private StickerSetClickAction task;

	StickerSetSelectListener(final StickerSetClickAction stickerSetClickAction) {

		task = stickerSetClickAction;

	}

	@Override
	public void onSelect(final StickerSet set) {

		task.screen.stickerSet = set;
		task.screen.show();

	}

}
