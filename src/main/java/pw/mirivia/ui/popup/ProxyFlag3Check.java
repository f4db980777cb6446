/*
 * Checkable exposing the settings' isProxyFlag3 value, read fresh from the shared settings object
 * each time the check is asked.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class ProxyFlag3Check implements Checkable {
   private SettingsScreen screen;

   ProxyFlag3Check(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isProxyFlag3();
   }
}
