package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Asks the game to show its plot view when run.
 */
final class ShowRunnable implements Runnable {

  private MainMenuScreen owner;

  @Override
  public final void run() {
    Main.getGame().showPlot();
  }

  ShowRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }
}
