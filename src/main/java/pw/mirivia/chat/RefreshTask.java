/*
 * Runnable that stores 20 as the selected color in settings, then has the HUD refresh its blob
 * icons.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class RefreshTask implements Runnable {
    private GameHud screen;

    RefreshTask(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getSettings().setSelectedColor(20);
        this.screen.refreshBlobIcons();
    }
}
