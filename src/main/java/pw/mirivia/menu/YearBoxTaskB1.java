/*
 * One of the two year box callbacks; it only hides the overlay, the same as its sibling.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class YearBoxTaskB1 implements Runnable {

  private YearBoxLauncherB launcher;

  @Override
  public final void run() {
    Main.getGame().hideOverlay();
  }

  YearBoxTaskB1(YearBoxLauncherB launcher) {
    this.launcher = launcher;
  }
}
