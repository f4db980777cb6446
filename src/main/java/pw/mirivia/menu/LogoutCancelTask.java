/*
 * Cancel button of the logout dialog; it only hides the option dialog.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class LogoutCancelTask implements Runnable {

  private LogoutConfirmTask task;

  @Override
  public final void run() {
    Main.getGame().hideOption();
  }

  LogoutCancelTask(LogoutConfirmTask task) {
    this.task = task;
  }
}
