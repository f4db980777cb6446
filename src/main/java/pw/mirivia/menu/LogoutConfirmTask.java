/*
 * Posted to the render thread once no profile request is pending. When logged in, it builds a
 * logout dialog with yes, no and cancel tasks; otherwise it shows the menu. Both paths then lay
 * out and show the dialog.
 */
package pw.mirivia.menu;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;

final class LogoutConfirmTask implements Runnable {

  /**
   * LogoutYesTask reaches the menu screen's widgets through this link, then the wait task's
   * launcher.
   */
  final LogoutWaitTask launcher;

  @Override
  public final void run() {
    if (Main.getProfile().isLoggedIn()) {
      Main.getGame().showDialog(Strings.LOG_OUT.get(),
          null, Strings.YES.get(),
          Strings.CANCEL.get(),
          new LogoutYesTask(this),
          new LogoutNoTask(this),
          new LogoutCancelTask(this));
      Main.getGame().layoutDialog();
      Main.getGame().showDialog();
    } else {
      Main.getGame().showMenu();
      Main.getGame().layoutDialog();
      Main.getGame().showDialog();
    }
  }

  LogoutConfirmTask(LogoutWaitTask launcher) {
    this.launcher = launcher;
  }
}
