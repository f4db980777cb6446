package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Later step of the update dialog: marks the main instance initialized, then hides the option
 * dialog.
 */
final class UpdateLaterTask implements Runnable {

  private UpdateDialogLauncher launcher;

  @Override
  public final void run() {
    Main.getInstance().markInitialized();
    Main.getGame().hideOption();
  }

  UpdateLaterTask(UpdateDialogLauncher launcher) {
    this.launcher = launcher;
  }
}
