/*
 * Runnable that stores 199 as the selected color in settings, then has the owner HUD refresh its
 * blob icons.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class ResetColorMaxTask implements Runnable {

    private GameHud owner;

    ResetColorMaxTask(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getSettings().setSelectedColor(199);
        this.owner.refreshBlobIcons();
    }
}
