package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Asks the game to show its settings window.
 */
final class ShowDialogRunnable implements Runnable {

  private MainMenuScreen owner;

  ShowDialogRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Main.getGame().showSettings();
  }
}
