/*
 * Runnable that stores the proxy mode "frank" in the shared settings, the exact string
 * IsFrankSelectedCheck compares against.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class SetFrankAction implements Runnable {
   private SettingsScreen screen;

   SetFrankAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Main.getSettings().setProxyMode("frank");
   }
}
