package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Asks the screen manager to reset the game and clear, the variant of PauseGameRunnable's call.
 */
final class ResumeGameRunnable implements Runnable {

  private MainMenuScreen owner;

  ResumeGameRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Main.getScreens().resetGameAndClear();
  }
}
