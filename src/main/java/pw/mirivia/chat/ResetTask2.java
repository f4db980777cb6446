/*
 * Runnable that stores 108 as the selected color in settings, then has the HUD refresh its blob
 * icons.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class ResetTask2 implements Runnable {
    private GameHud screen;

    ResetTask2(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getSettings().setSelectedColor(108);
        this.screen.refreshBlobIcons();
    }
}
