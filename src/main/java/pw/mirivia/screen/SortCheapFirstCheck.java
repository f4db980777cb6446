/*
 * Reports the "cheapfirst" option as checked only when the stored sticker sort order equals
 * "cheapfirst"; a null order would throw.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class SortCheapFirstCheck implements Checkable {

    private StickerSortWindow owner;

    SortCheapFirstCheck(StickerSortWindow sortWindow) {
        this.owner = sortWindow;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().getStickerSortOrder().equals("cheapfirst");
    }

}
