/*
 * Agree step of the EULA dialog: records acceptance in settings, then opens the profile screen
 * with true.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class EulaAcceptTask implements Runnable {

  private EulaDialogLauncher launcher;

  @Override
  public final void run() {
    Main.getSettings().acceptEula();
    Main.getScreens().showProfile(true);
  }

  EulaAcceptTask(EulaDialogLauncher launcher) {
    this.launcher = launcher;
  }
}
