/*
 * Runnable that stores 105 as the selected color in settings, then has the HUD refresh its blob
 * icons.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class ConnectTask implements Runnable {
    private GameHud screen;

    ConnectTask(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getSettings().setSelectedColor(105);
        this.screen.refreshBlobIcons();
    }
}
