/*
 * Reports the "za" option as checked exactly when the stored sticker sort order equals "za"; a
 * null order would throw.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class SortZaCheck implements Checkable {

    private StickerSortWindow owner;

    SortZaCheck(StickerSortWindow sortWindow) {
        this.owner = sortWindow;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().getStickerSortOrder().equals("za");
    }

}
