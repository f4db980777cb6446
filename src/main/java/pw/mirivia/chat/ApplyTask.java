/*
 * Runnable that stores 200 as the selected color in settings, then has the HUD refresh its blob
 * icons.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class ApplyTask implements Runnable {
    private GameHud screen;

    ApplyTask(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getSettings().setSelectedColor(200);
        this.screen.refreshBlobIcons();
    }
}
