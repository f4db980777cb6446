/*
 * Runnable callback that invokes the settings screen's toggleDisableTransparentSkins method each
 * time it runs.
 */
package pw.mirivia.ui.popup;

final class ToggleDisableTransparentSkinsAction implements Runnable {
   private SettingsScreen screen;

   ToggleDisableTransparentSkinsAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.toggleDisableTransparentSkins();
   }
}
