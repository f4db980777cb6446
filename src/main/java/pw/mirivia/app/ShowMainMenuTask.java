/*
 * Runs on the main thread after WaitForLoadTask sees loading end. It disposes the game before
 * toggling keep-alive and switching to a new ChallengeScreen, and shows the bubble layer only in
 * the New Year season.
 */
package pw.mirivia.app;

import pw.mirivia.menu.ChallengeScreen;
import pw.mirivia.chat.BubbleLayer;

final class ShowMainMenuTask implements Runnable {

    private WaitForLoadTask owner;

    ShowMainMenuTask(WaitForLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.screen.disposeGame();
        Main.getServiceHub().toggleKeepAlive();
        owner.screen.setScreen(new ChallengeScreen());
        BubbleLayer.getInstance().setVisible(Main.getSettings().isNewYearSeason());
    }
}
