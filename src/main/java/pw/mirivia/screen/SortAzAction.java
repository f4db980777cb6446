/*
 * Selects the "az" sticker order: writes it to settings, hides the message box and shows progress
 * for the owner's sorter starting at 0.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class SortAzAction implements Runnable {

    private StickerSortWindow owner;

    SortAzAction(StickerSortWindow sortWindow) {
        this.owner = sortWindow;
    }

    @Override
    public final void run() {
        Main.getSettings().setStickerSortOrder("az");
        Main.getGame().hideMessage();
        Main.getScreens().showProgress(owner.sorter, 0f);
    }

}
