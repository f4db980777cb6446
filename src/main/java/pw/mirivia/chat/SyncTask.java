/*
 * Runnable that stores 60 as the selected color in settings, then has the HUD refresh its blob
 * icons.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class SyncTask implements Runnable {
    private GameHud screen;

    SyncTask(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getSettings().setSelectedColor(60);
        this.screen.refreshBlobIcons();
    }
}
