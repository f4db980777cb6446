/*
 * Reports the chosen sticker set to the picker's StickerSelectionListener, then removes the
 * picker, so the callback runs while the picker is still attached.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.nicks.StickerSet;

final class SelectStickerRunnable implements Runnable {

    private StickerSetPicker owner;
    private StickerSet sticker;

    SelectStickerRunnable(final StickerSetPicker owner, StickerSet sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public final void run() {
        owner.listener.onSelect(sticker);
        owner.remove();
    }
}
