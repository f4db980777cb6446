/*
 * StickerSetPicker registers this as an icon button's unavailable action. When run, it reassigns
 * the button's region from the cache, using the sticker set's icon id.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.ui.IconButton;

final class LoadStickerTextureRunnable implements Runnable {

    private StickerSetPicker owner;
    private IconButton target;
    private StickerSet sticker;

    LoadStickerTextureRunnable(final StickerSetPicker owner, IconButton target, StickerSet sticker) {
        this.owner = owner;
        this.target = target;
        this.sticker = sticker;
    }

    @Override
    public final void run() {
        target.setRegion(Main.getCache().getIcon(sticker.getIconId(), true));
    }
}
