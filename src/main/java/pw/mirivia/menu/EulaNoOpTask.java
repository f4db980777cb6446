/*
 * Third callback of the EULA dialog; running it does nothing.
 */
package pw.mirivia.menu;

final class EulaNoOpTask implements Runnable {

  private EulaDialogLauncher launcher;

  @Override
  public final void run() {
  }

  EulaNoOpTask(EulaDialogLauncher launcher) {
    this.launcher = launcher;
  }
}
