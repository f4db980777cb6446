/*
 * One of the two year box callbacks; it only hides the overlay, the same as its sibling.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class YearBoxTaskA2 implements Runnable {

  private YearBoxLauncherA launcher;

  @Override
  public final void run() {
    Main.getGame().hideOverlay();
  }

  YearBoxTaskA2(YearBoxLauncherA launcher) {
    this.launcher = launcher;
  }
}
