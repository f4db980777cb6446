/*
 * Asks the screen manager to reset the game when run; nothing else happens.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class PauseGameRunnable implements Runnable {

  private MainMenuScreen owner;

  PauseGameRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Main.getScreens().resetGame();
  }
}
