/*
 * One of the two year box callbacks; it only hides the overlay, the same as its sibling.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class YearBoxTaskB2 implements Runnable {

  private YearBoxLauncherB launcher;

  @Override
  public final void run() {
    Main.getGame().hideOverlay();
  }

  YearBoxTaskB2(YearBoxLauncherB launcher) {
    this.launcher = launcher;
  }
}
