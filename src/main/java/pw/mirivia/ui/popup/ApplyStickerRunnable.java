/*
 * Sets the target IconButton's region to the given sticker's texture when run; the StickerMenu
 * owner is stored, but run does not use it.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.nicks.Sticker;
import pw.mirivia.ui.IconButton;

final class ApplyStickerRunnable implements Runnable {

    private StickerMenu owner;
    private IconButton target;
    private Sticker sticker;

    ApplyStickerRunnable(final StickerMenu owner, IconButton target, Sticker sticker) {
        this.owner = owner;
        this.target = target;
        this.sticker = sticker;
    }

    @Override
    public final void run() {
        target.setRegion(sticker.getTexture());
    }
}
