/*
 * Opens the game's sticker-set picker. The chosen set reaches this task's page through
 * BaseStickerSetCallback.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class BaseRefreshTask implements Runnable {
    final SkinEditPage screen;

    BaseRefreshTask(SkinEditPage screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getGame().showStickerSetPicker(new BaseStickerSetCallback(this));
    }
}
