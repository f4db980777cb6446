/*
 * Receives the sticker set picked in the picker, stores it on the page, and calls show so the page
 * rebuilds its rows with that set.
 */
package pw.mirivia.donate;

import pw.mirivia.nicks.StickerSet;
import pw.mirivia.ui.popup.StickerSelectionListener;

final class BaseStickerSetCallback implements StickerSelectionListener {
    private BaseRefreshTask task;

    BaseStickerSetCallback(BaseRefreshTask task) {
        this.task = task;
    }

    @Override
    public final void onSelect(StickerSet stickerSet) {
        task.screen.stickerSet = stickerSet;
        task.screen.show();
    }
}
