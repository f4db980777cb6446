/*
 * Runnable callback that calls the screen's applyProxyFlags with only the third of its four
 * arguments true.
 */
package pw.mirivia.ui.popup;

final class ApplyFlagsFftFAction implements Runnable {
   private SettingsScreen screen;

   ApplyFlagsFftFAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.applyProxyFlags(false, false, true, false);
   }
}
