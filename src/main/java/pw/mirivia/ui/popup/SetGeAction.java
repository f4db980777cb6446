/*
 * Runnable that stores the proxy mode "ge" in the shared settings, matching IsGeSelectedCheck's
 * comparison string exactly.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class SetGeAction implements Runnable {
   private SettingsScreen screen;

   SetGeAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Main.getSettings().setProxyMode("ge");
   }
}
