/*
 * Runnable that, when run, calls showHud on the game object returned by Main.getGame().
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ShowHudRunnable implements Runnable {


  private AdminExplodeAction owner;

  ShowHudRunnable(AdminExplodeAction owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Main.getGame().showHud();
  }

}
