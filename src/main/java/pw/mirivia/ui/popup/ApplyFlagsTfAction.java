/*
 * Runnable callback that passes true, then false, to the settings screen's setFlagPair.
 */
package pw.mirivia.ui.popup;

final class ApplyFlagsTfAction implements Runnable {
   private SettingsScreen screen;

   ApplyFlagsTfAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.setFlagPair(true, false);
   }
}
