package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ToggleOptionRunnable implements Runnable {

  private MainMenuScreen owner;

  ToggleOptionRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Flips pixel mode, then rebuilds the main menu only when it is shown and no screen change is
    // under way.
    Main.getSettings()
        .setPixelMode(!Main.getSettings().isPixelMode());
    if (!Main.getScreens().isTransitioning()
        && Main.getScreens().getCurrentScreen() instanceof MainMenuScreen) {
      Main.getScreens().getCurrentScreen().show();
    }
  }
}
