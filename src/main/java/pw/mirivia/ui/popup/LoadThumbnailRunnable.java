/*
 * SkinSelectPanel registers this as an icon button's unavailable action. When run, it reloads the
 * button's region from the cache, using the sticker set's icon id.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.ui.IconButton;

final class LoadThumbnailRunnable implements Runnable {

    private SkinSelectPanel owner;
    private IconButton target;
    private StickerSet skin;

    LoadThumbnailRunnable(final SkinSelectPanel owner, IconButton target, StickerSet skin) {
        this.owner = owner;
        this.target = target;
        this.skin = skin;
    }

    @Override
    public final void run() {
        target.setRegion(Main.getCache().getIcon(skin.getIconId(), true));
    }
}
