/*
 * Runnable that stores 13 as the selected color in settings, then has the HUD refresh its blob
 * icons.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class SaveTask implements Runnable {
    private GameHud screen;

    SaveTask(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getSettings().setSelectedColor(13);
        this.screen.refreshBlobIcons();
    }
}
