/*
 * Runnable callback that invokes the settings screen's toggleNightMode method each time it runs.
 */
package pw.mirivia.ui.popup;

final class ToggleNightModeAction implements Runnable {
   private SettingsScreen screen;

   ToggleNightModeAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.toggleNightMode();
   }
}
