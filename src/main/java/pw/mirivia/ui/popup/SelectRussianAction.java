/*
 * Runnable callback that calls selectRussian on the settings screen it was built with.
 */
package pw.mirivia.ui.popup;

final class SelectRussianAction implements Runnable {
   private SettingsScreen screen;

   SelectRussianAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.selectRussian();
   }
}
