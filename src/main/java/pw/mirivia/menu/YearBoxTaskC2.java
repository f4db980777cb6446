/*
 * One of the two year box callbacks; it only hides the overlay, the same as its sibling.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class YearBoxTaskC2 implements Runnable {

  private YearBoxLauncherC launcher;

  @Override
  public final void run() {
    Main.getGame().hideOverlay();
  }

  YearBoxTaskC2(YearBoxLauncherC launcher) {
    this.launcher = launcher;
  }
}
