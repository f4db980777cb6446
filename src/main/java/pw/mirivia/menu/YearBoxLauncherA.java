package pw.mirivia.menu;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;

/**
 * Shows a choice with the year box title, an empty message and the OK label. Both callbacks only
 * hide the overlay, so either answer just closes it.
 */
final class YearBoxLauncherA implements Runnable {

  private MainMenuScreen owner;

  YearBoxLauncherA(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Main.getGame().showChoice(
        Strings.YEAR8_BOX.get(), "",
        Strings.YEAR6_OKBOX.get(),
        new YearBoxTaskA1(this),
        new YearBoxTaskA2(this));
  }
}
