/*
 * Runnable callback that calls the screen's applyProxyFlags with only the fourth of its four
 * arguments true.
 */
package pw.mirivia.ui.popup;

final class ApplyFlagsFffTAction implements Runnable {
   private SettingsScreen screen;

   ApplyFlagsFffTAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.applyProxyFlags(false, false, false, true);
   }
}
