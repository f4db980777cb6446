/*
 * Runnable callback that invokes the settings screen's toggleDownloadSkins method each time it
 * runs.
 */
package pw.mirivia.ui.popup;

final class ToggleDownloadSkinsAction implements Runnable {
   private SettingsScreen screen;

   ToggleDownloadSkinsAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.toggleDownloadSkins();
   }
}
