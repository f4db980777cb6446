/*
 * Runnable callback that forwards to the settings screen's nightModeOption method, adding no
 * arguments of its own.
 */
package pw.mirivia.ui.popup;

final class NightModeOptionAction implements Runnable {
   private SettingsScreen screen;

   NightModeOptionAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.nightModeOption();
   }
}
