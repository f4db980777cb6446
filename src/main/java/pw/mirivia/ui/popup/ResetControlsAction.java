/*
 * Runnable callback that delegates to the settings screen's resetControls method each time it
 * runs.
 */
package pw.mirivia.ui.popup;

final class ResetControlsAction implements Runnable {
   private SettingsScreen screen;

   ResetControlsAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.resetControls();
   }
}
