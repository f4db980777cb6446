package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.domains.GameServer;

/**
 * Main-thread task that shows the end-of-round message. The dialog used depends on which of the
 * server's rejection reasons, isCellOverlayEnabled through isShowStats, are set.
 */
final class ShowMessageTask2 implements Runnable {

    private GameScreen screen;

    private boolean spectate;
    final CharSequence message;
    final GameServer match;

    ShowMessageTask2(GameScreen screen, boolean spectate,
			CharSequence message, GameServer match) {
        this.screen = screen;
        this.spectate = spectate;
        this.message = message;
        this.match = match;
    }

    @Override
	public final void run() {
        // When spectating, showGame(true) runs first, and the notice is queued as a separate
        // main-thread task after it.
        if (spectate) {
                Main.getGame().showGame(
                        spectate);
            ThreadUtil.runOnMainThread(new ShowNoticeTask(this));
        } else {
            
            
            // The plain message is shown only when none of the six settings is on.
            if (!Main.getSettings().isCellOverlayEnabled() && !Main.getSettings().isShowAdminPanel() && !Main.getSettings().isShowDebugInfo() && !Main.getSettings().isShowLeaderboard() && !Main.getSettings().isShowMinimap() && !Main.getSettings().isShowStats()) {
                Main.getGame().showError(
                        message);
            }
            
            // These checks are independent, so several enabled settings each show their own
            // dialog, in order isCellOverlayEnabled to isShowStats.
            if (Main.getSettings().isCellOverlayEnabled()) {
                Main.getGame().showRunnableMessage(
                        message,
                        new RefreshRunnableA(
                                this));
            }
            if (Main.getSettings().isShowAdminPanel()) {
                Main.getGame().showRunnableMessage(
                        message,
                        new RefreshRunnableB(
                                this));
            }
            if (Main.getSettings().isShowDebugInfo()) {
                Main.getGame().showRunnableMessage(
                        message,
                        new RefreshRunnableC(
                                this));
            }
            if (Main.getSettings().isShowLeaderboard()) {
                Main.getGame().showRunnableMessage(
                        message,
                        new RefreshRunnableD(
                                this));
            }
            if (Main.getSettings().isShowMinimap()) {
                Main.getGame().showRunnableMessage(
                        message,
                        new RefreshRunnableE(
                                this));
            }
            if (Main.getSettings().isShowStats()) {
                Main.getGame().showRunnableMessage(
                        message,
                        new RefreshRunnableF(
                                this));
            }
        }
    }
}
