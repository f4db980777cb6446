/*
 * Polls every 50 ms until the profile has no pending request, then posts a LogoutConfirmTask to
 * the libGDX render thread.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.Gdx;
import pw.mirivia.app.Main;

final class LogoutWaitTask implements Runnable {

  final LogoutLauncher launcher;

  @Override
  public final void run() {
    while (Main.getProfile().isRequestPending()) {
      try {
        Thread.sleep(50L);
      } catch (final InterruptedException e) {
        // On interrupt it returns without posting, so no logout dialog appears.
        return;
      }
    }

    Gdx.app.postRunnable(new LogoutConfirmTask(this));
  }

  LogoutWaitTask(LogoutLauncher launcher) {
    this.launcher = launcher;
  }
}
