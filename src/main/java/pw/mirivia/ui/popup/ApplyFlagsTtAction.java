/*
 * Runnable callback that passes true for both arguments of the settings screen's setFlagPair.
 */
package pw.mirivia.ui.popup;

final class ApplyFlagsTtAction implements Runnable {
   private SettingsScreen screen;

   ApplyFlagsTtAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.setFlagPair(true, true);
   }
}
