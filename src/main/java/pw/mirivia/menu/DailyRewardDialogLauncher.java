/*
 * Shows the daily-reward alert with a single thank-you button, whose task clears the badge.
 */
package pw.mirivia.menu;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;

final class DailyRewardDialogLauncher implements Runnable {

  final MainMenuScreen owner;

  @Override
  public final void run() {
    // With a reward amount of 50, the middle line reads [GREEN]+50 plus the second reward string.
    // The [] markup then ends the colour before the third string.
    Main.getGame()
        .showAlert(
            Strings.DAILY_REWARD_1.get()
                + "\n\n[GREEN]+"
                + Main.getSettings().getDailyRewardAmount()
                + " "
                + Strings.DAILY_REWARD_2.get() + "\n\n[]" + Strings.DAILY_REWARD_3.get(),
            Strings.THANK_YOU_SHORT.get(),
            new DailyRewardConfirmTask(this));
  }

  DailyRewardDialogLauncher(MainMenuScreen owner) {
    this.owner = owner;
  }
}
