/*
 * Runnable callback that passes false for both arguments of the settings screen's setFlagPair.
 */
package pw.mirivia.ui.popup;

final class ApplyFlagsFfAction implements Runnable {
   private SettingsScreen screen;

   ApplyFlagsFfAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.setFlagPair(false, false);
   }
}
