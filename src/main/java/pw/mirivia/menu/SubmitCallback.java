package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Callback of the submit dialog: opens the details screen for the game server held by the
 * launcher.
 */
public final class SubmitCallback implements Runnable {

  private SubmitTask task;

  SubmitCallback(SubmitTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    Main.getScreens().showDetails(task.launcher.listener);
  }
}
