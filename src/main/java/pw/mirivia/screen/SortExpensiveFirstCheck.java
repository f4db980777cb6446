/*
 * Reports the "expensivefirst" option as checked only when the stored sticker sort order equals
 * "expensivefirst"; a null order would throw.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class SortExpensiveFirstCheck implements Checkable {

    private StickerSortWindow owner;

    SortExpensiveFirstCheck(StickerSortWindow sortWindow) {
        this.owner = sortWindow;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().getStickerSortOrder().equals("expensivefirst");
    }

}
