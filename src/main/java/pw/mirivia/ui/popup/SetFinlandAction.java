/*
 * Runnable that stores the proxy mode "finland" in the shared settings, the exact string
 * IsFinlandSelectedCheck compares against.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class SetFinlandAction implements Runnable {
   private SettingsScreen screen;

   SetFinlandAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Main.getSettings().setProxyMode("finland");
   }
}
