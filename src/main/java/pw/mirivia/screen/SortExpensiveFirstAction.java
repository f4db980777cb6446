/*
 * Selects the "expensivefirst" sticker order: stores it in settings, hides the message box, then
 * shows progress for the owner's sorter from 0.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class SortExpensiveFirstAction implements Runnable {

    private StickerSortWindow owner;

    SortExpensiveFirstAction(StickerSortWindow sortWindow) {
        this.owner = sortWindow;
    }

    @Override
    public final void run() {
        Main.getSettings().setStickerSortOrder("expensivefirst");
        Main.getGame().hideMessage();
        Main.getScreens().showProgress(owner.sorter, 0f);
    }

}
