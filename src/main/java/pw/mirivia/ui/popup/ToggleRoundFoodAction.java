/*
 * Runnable callback that invokes the settings screen's toggleRoundFood method each time it runs.
 */
package pw.mirivia.ui.popup;

final class ToggleRoundFoodAction implements Runnable {
   private SettingsScreen screen;

   ToggleRoundFoodAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.toggleRoundFood();
   }
}
