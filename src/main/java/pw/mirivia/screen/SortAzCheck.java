/*
 * Reports the "az" option as checked exactly when the stored sticker sort order equals "az"; a
 * null order would throw.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class SortAzCheck implements Checkable {

    private StickerSortWindow owner;

    SortAzCheck(StickerSortWindow sortWindow) {
        this.owner = sortWindow;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().getStickerSortOrder().equals("az");
    }

}
