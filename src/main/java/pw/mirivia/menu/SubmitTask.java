package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Shows a short dialog with the launcher's text and code, passing a SubmitCallback that opens that
 * server's details.
 */
final class SubmitTask implements Runnable {

  final SubmitTaskLauncher launcher;

  SubmitTask(SubmitTaskLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public final void run() {
    Main.getGame().showShortDialog(launcher.text, launcher.code,
        new SubmitCallback(this));
  }
}
