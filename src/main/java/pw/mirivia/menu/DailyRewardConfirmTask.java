/*
 * Confirm step of the daily-reward alert: hides the confirm dialog, hides the menu screen's
 * daily-reward badge and sets the adminka panel flag to false.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class DailyRewardConfirmTask implements Runnable {

  private DailyRewardDialogLauncher launcher;

  @Override
  public final void run() {
    Main.getGame().hideConfirm();
    launcher.owner.dailyRewardBadge.setVisible(false);
    Main.getSettings().setAdminkaPanelVisible(false);
  }

  DailyRewardConfirmTask(DailyRewardDialogLauncher launcher) {
    this.launcher = launcher;
  }
}
