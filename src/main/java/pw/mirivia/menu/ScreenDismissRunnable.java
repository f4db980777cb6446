package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Switches to the settings screen through the screen manager, unlike ShowDialogRunnable, which
 * asks the game.
 */
final class ScreenDismissRunnable implements Runnable {

  private MainMenuScreen owner;

  ScreenDismissRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Main.getScreens().showSettings();
  }
}
