/*
 * Opens the sticker set picker for the skin edit screen and routes the selection back through
 * PurchasingRefreshCallback.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class PurchasingRefreshTask implements Runnable {

    final SkinEditScreen purchasingScreen;

    PurchasingRefreshTask(SkinEditScreen purchasingScreen) {
        this.purchasingScreen = purchasingScreen;
    }

    @Override
    public final void run() {
        // The callback holds this task so that it can reach the edit screen.
        Main.getGame().showStickerSetPicker(new PurchasingRefreshCallback(this));
    }
}
