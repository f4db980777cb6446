/*
 * Re-runs the menu screen's show(); in BaseScreen that clears the stage and rebuilds the version
 * label.
 */
package pw.mirivia.menu;

final class RefreshAfterCloseRunnable implements Runnable {

  private MainMenuScreen owner;

  RefreshAfterCloseRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.show();
  }
}
