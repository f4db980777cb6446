/*
 * Checkable exposing the settings' isProxyFlag2 value, one of the flags the screen's
 * applyProxyFlags callbacks set in combination with others.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class ProxyFlag2Check implements Checkable {
   private SettingsScreen screen;

   ProxyFlag2Check(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isProxyFlag2();
   }
}
