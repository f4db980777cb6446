/*
 * Runnable that stores 117 as the selected color in settings, then has the HUD refresh its blob
 * icons.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class ReloadTask implements Runnable {
    private GameHud screen;

    ReloadTask(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getSettings().setSelectedColor(117);
        this.screen.refreshBlobIcons();
    }
}
