package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class SortZaAction implements Runnable {

    private StickerSortWindow owner;

    SortZaAction(StickerSortWindow sortWindow) {
        this.owner = sortWindow;
    }

    @Override
    public final void run() {
        // The setting must be written before showProgress so the sorter rebuilds with "za".
        Main.getSettings().setStickerSortOrder("za");
        Main.getGame().hideMessage();
        Main.getScreens().showProgress(owner.sorter, 0f);
    }

}
