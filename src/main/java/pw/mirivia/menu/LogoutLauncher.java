/*
 * Starts logout by handing a LogoutWaitTask to ThreadUtil.runAsync, which keeps the caller from
 * running the wait loop.
 */
package pw.mirivia.menu;

import pw.mirivia.app.ThreadUtil;

final class LogoutLauncher implements Runnable {

  final MainMenuScreen owner;

  @Override
  public final void run() {
    ThreadUtil.runAsync(new LogoutWaitTask(this));
  }

  LogoutLauncher(MainMenuScreen owner) {
    this.owner = owner;
  }
}
