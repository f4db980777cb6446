/*
 * Runnable that writes the proxy mode string "direct2" straight into the shared settings, without
 * going through the settings screen.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class SetDirect2Action implements Runnable {
   private SettingsScreen screen;

   SetDirect2Action(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Main.getSettings().setProxyMode("direct2");
   }
}
