/*
 * Background task that checks once a second until the game HUD's chat input is null, then passes a
 * StartCheckTask to the main thread.
 */
package pw.mirivia.menu;

import pw.mirivia.app.ThreadUtil;

final class ArenaStartWaiter implements Runnable
{
    final GameScreen gameScreen;
    
    ArenaStartWaiter(final GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }
    
    @Override
    public final void run() {
        while (gameScreen.hud.getChat().getInput() != null) {
            try {
                Thread.sleep(1000L);
            }
            catch (InterruptedException ex) {}
        }
        ThreadUtil.runOnMainThread(new StartCheckTask(this));
    }
}
