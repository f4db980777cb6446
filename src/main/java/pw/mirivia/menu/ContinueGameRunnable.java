/*
 * In bonus mode, shows the number screen for the bonus id of the profile's first bonus. Otherwise
 * it shows the status screen.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.BonusData;

final class ContinueGameRunnable implements Runnable {

  private MainMenuScreen owner;

  ContinueGameRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (Main.getSettings().isBonusMode()) {
      // Expects the bonus list to hold at least one entry whenever bonus mode is on.
      final int bonusId = ((BonusData) Main.getProfile().getBonuses()
          .get(0)).getBonusId();
      Main.getGame().showNumber(bonusId);
    } else {
      Main.getGame().showStatus();
    }
  }
}
