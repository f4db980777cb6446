/*
 * Runnable callback that invokes the settings screen's toggleDisableRotatingSkins method each time
 * it runs.
 */
package pw.mirivia.ui.popup;

final class ToggleDisableRotatingSkinsAction implements Runnable {
   private SettingsScreen screen;

   ToggleDisableRotatingSkinsAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.toggleDisableRotatingSkins();
   }
}
