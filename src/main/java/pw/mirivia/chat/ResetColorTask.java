/*
 * Runnable that stores 0 as the selected color in settings, then refreshes the owner HUD's blob
 * icons.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;

final class ResetColorTask implements Runnable {

    private GameHud owner;

    ResetColorTask(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getSettings().setSelectedColor(0);
        this.owner.refreshBlobIcons();
    }
}
