/*
 * Decline step of the EULA dialog: only hides the option dialog, so acceptance stays unrecorded.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class EulaDeclineTask implements Runnable {

  private EulaDialogLauncher launcher;

  @Override
  public final void run() {
    Main.getGame().hideOption();
  }

  EulaDeclineTask(EulaDialogLauncher launcher) {
    this.launcher = launcher;
  }
}
