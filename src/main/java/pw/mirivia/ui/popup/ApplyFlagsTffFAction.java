/*
 * Runnable callback that calls the screen's applyProxyFlags with only the first of its four
 * arguments true.
 */
package pw.mirivia.ui.popup;

final class ApplyFlagsTffFAction implements Runnable {
   private SettingsScreen screen;

   ApplyFlagsTffFAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.applyProxyFlags(true, false, false, false);
   }
}
