package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * No button of the logout dialog; like cancel, it only hides the option dialog.
 */
final class LogoutNoTask implements Runnable {

  private LogoutConfirmTask task;

  @Override
  public final void run() {
    Main.getGame().hideOption();
  }

  LogoutNoTask(LogoutConfirmTask task) {
    this.task = task;
  }
}
