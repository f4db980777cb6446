/*
 * Runnable that stores 56 as the selected color in settings, then has the HUD refresh its blob
 * icons.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class LoadTask implements Runnable {
    private GameHud screen;

    LoadTask(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getSettings().setSelectedColor(56);
        this.screen.refreshBlobIcons();
    }
}
