/*
 * Picker callback that stores the chosen sticker set on the skin edit screen and rebuilds that
 * screen so the choice appears.
 */
package pw.mirivia.donate;

import pw.mirivia.nicks.StickerSet;
import pw.mirivia.ui.popup.StickerSelectionListener;

final class PurchasingRefreshCallback implements StickerSelectionListener {

    private PurchasingRefreshTask refreshTask;

    PurchasingRefreshCallback(PurchasingRefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public final void onSelect(StickerSet stickerSet) {
        // The set is stored before show() so that the rebuild reads the new value.
        refreshTask.purchasingScreen.stickerSet = stickerSet;
        refreshTask.purchasingScreen.show();
    }
}
