/*
 * Runnable that stores the proxy mode "france" in the shared settings, the exact string
 * IsFranceSelectedCheck compares against.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class SetFranceAction implements Runnable {
   private SettingsScreen screen;

   SetFranceAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Main.getSettings().setProxyMode("france");
   }
}
