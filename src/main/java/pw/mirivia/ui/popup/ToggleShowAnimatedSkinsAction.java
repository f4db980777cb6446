/*
 * Runnable callback that invokes the settings screen's toggleShowAnimatedSkins method each time it
 * runs.
 */
package pw.mirivia.ui.popup;

final class ToggleShowAnimatedSkinsAction implements Runnable {
   private SettingsScreen screen;

   ToggleShowAnimatedSkinsAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.toggleShowAnimatedSkins();
   }
}
