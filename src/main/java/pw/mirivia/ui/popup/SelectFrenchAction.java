/*
 * Runnable callback that calls selectFrench on the settings screen it was built with.
 */
package pw.mirivia.ui.popup;

final class SelectFrenchAction implements Runnable {
   private SettingsScreen screen;

   SelectFrenchAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.selectFrench();
   }
}
