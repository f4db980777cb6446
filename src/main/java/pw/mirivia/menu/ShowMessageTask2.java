package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.domains.GameServer;

/**
 * Main-thread task that shows the end-of-round message. The dialog used depends on which of the
 * settings aK through aP are on.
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
        // When spectating, b(true) runs first, and the notice is queued as a separate main-thread
        // task after it.
        if (spectate) {
                Main.getGame().b(
                        spectate);
            ThreadUtil.runOnMainThread(new ShowNoticeTask(this));
        } else {
            
            
            // The plain message is shown only when none of the six settings is on.
            if (!Main.getSettings().aK() && !Main.getSettings().aL() && !Main.getSettings().aM() && !Main.getSettings().aN() && !Main.getSettings().aO() && !Main.getSettings().aP()) {
                Main.getGame().d(
                        message);
            }
            
            // These checks are independent, so several enabled settings each show their own
            // dialog, in order aK to aP.
            if (Main.getSettings().aK()) {
                Main.getGame().b(
                        message,
                        new RefreshRunnableA(
                                this));
            }
            if (Main.getSettings().aL()) {
                Main.getGame().b(
                        message,
                        new RefreshRunnableB(
                                this));
            }
            if (Main.getSettings().aM()) {
                Main.getGame().b(
                        message,
                        new RefreshRunnableC(
                                this));
            }
            if (Main.getSettings().aN()) {
                Main.getGame().b(
                        message,
                        new RefreshRunnableD(
                                this));
            }
            if (Main.getSettings().aO()) {
                Main.getGame().b(
                        message,
                        new RefreshRunnableE(
                                this));
            }
            if (Main.getSettings().aP()) {
                Main.getGame().b(
                        message,
                        new RefreshRunnableF(
                                this));
            }
        }
    }
}
