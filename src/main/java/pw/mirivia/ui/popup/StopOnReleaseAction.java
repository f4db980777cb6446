/*
 * Runnable callback that forwards to the settings screen's stopOnReleaseOption method, passing
 * nothing.
 */
package pw.mirivia.ui.popup;

final class StopOnReleaseAction implements Runnable {
   private SettingsScreen screen;

   StopOnReleaseAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.stopOnReleaseOption();
   }
}
