/*
 * Runnable callback that invokes the settings screen's toggleWindowedMode method each time it
 * runs.
 */
package pw.mirivia.ui.popup;

final class ToggleWindowedModeAction implements Runnable {
   private SettingsScreen screen;

   ToggleWindowedModeAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.toggleWindowedMode();
   }
}
