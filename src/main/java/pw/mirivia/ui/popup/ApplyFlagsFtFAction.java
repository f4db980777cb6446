/*
 * Runnable callback that calls the screen's applyProxyFlags with only the second of its four
 * arguments true.
 */
package pw.mirivia.ui.popup;

final class ApplyFlagsFtFAction implements Runnable {
   private SettingsScreen screen;

   ApplyFlagsFtFAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.applyProxyFlags(false, true, false, false);
   }
}
