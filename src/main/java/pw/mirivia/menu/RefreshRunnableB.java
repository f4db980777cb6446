package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Opens the details screen for the match of the owning ShowMessageTask2, read when run.
 */
final class RefreshRunnableB implements Runnable {

  private ShowMessageTask2 owner;

  RefreshRunnableB(ShowMessageTask2 owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Main.getScreens().showDetails(owner.match);
  }
}
