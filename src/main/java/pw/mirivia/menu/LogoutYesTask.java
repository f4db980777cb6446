/*
 * Yes step of logout: logs the profile out and hides the dialog. It then resets the menu screen's
 * key-off button and hides four of its widgets, reaching the screen through the task chain.
 */
package pw.mirivia.menu;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.app.Main;

final class LogoutYesTask implements Runnable {

  private LogoutConfirmTask task;

  @Override
  public final void run() {
    Main.getProfile().logout();
    Main.getGame().hideOption();
    task.launcher.launcher.owner.keyOffButton
        .setRegion(GameTexture.KEY_OFF.get());
    // Must follow the plain KEY_OFF call, because pixel-battle mode overrides that region with its
    // own texture.
    if (Main.getSettings().isShowPixelBattle()) {
      task.launcher.launcher.owner.keyOffButton
          .setRegion(GameTexture.KEY_OFF_PIXEL.get());
    }
    task.launcher.launcher.owner.checkLabelRight.setVisible(false);
    task.launcher.launcher.owner.updateLabel.setVisible(false);
    task.launcher.launcher.owner.checkBoxLeft.setVisible(false);
    task.launcher.launcher.owner.checkBoxRight.setVisible(false);
  }

  LogoutYesTask(LogoutConfirmTask task) {
    this.task = task;
  }
}
