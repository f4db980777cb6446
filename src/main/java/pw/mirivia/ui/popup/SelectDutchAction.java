/*
 * Runnable callback that calls selectDutch on the settings screen it was built with.
 */
package pw.mirivia.ui.popup;

final class SelectDutchAction implements Runnable {
   private SettingsScreen screen;

   SelectDutchAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.selectDutch();
   }
}
