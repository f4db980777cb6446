/*
 * Runnable callback that invokes the settings screen's toggleShowMultiSkins method each time it
 * runs.
 */
package pw.mirivia.ui.popup;

final class ToggleShowMultiSkinsAction implements Runnable {
   private SettingsScreen screen;

   ToggleShowMultiSkinsAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.toggleShowMultiSkins();
   }
}
