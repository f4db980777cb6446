/*
 * Flips the pixel battle setting.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ToggleOptionRunnable implements Runnable {

  private MainMenuScreen owner;

  ToggleOptionRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Main.getSettings()
        .setShowPixelBattle(!Main.getSettings().isShowPixelBattle());
    // Re-shows the current screen only when it is the main menu and the layout is not square.
    // Otherwise the change shows up at the next show().
    if (!Main.getScreens().isSquareLayout()
        && Main.getScreens().getScreen() instanceof MainMenuScreen) {
      Main.getScreens().getScreen().show();
    }
  }
}
