/*
 * Selects the "cheapfirst" sticker order: writes it to settings, hides the message box, then shows
 * progress for the owner's sorter from 0.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class SortCheapFirstAction implements Runnable {

    private StickerSortWindow owner;

    SortCheapFirstAction(StickerSortWindow sortWindow) {
        this.owner = sortWindow;
    }

    @Override
    public final void run() {
        Main.getSettings().setStickerSortOrder("cheapfirst");
        Main.getGame().hideMessage();
        Main.getScreens().showProgress(owner.sorter, 0f);
    }

}
