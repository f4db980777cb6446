/*
 * Checkable exposing the settings' isProxyFlag4 value; like the other flag checks, it keeps no
 * copy and reads the value live.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class ProxyFlag4Check implements Checkable {
   private SettingsScreen screen;

   ProxyFlag4Check(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isProxyFlag4();
   }
}
