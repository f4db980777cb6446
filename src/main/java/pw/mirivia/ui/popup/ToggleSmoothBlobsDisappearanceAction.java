/*
 * Runnable callback that invokes the settings screen's toggleSmoothBlobsDisappearance method each
 * time it is run.
 */
package pw.mirivia.ui.popup;

final class ToggleSmoothBlobsDisappearanceAction implements Runnable {
   private SettingsScreen screen;

   ToggleSmoothBlobsDisappearanceAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.toggleSmoothBlobsDisappearance();
   }
}
